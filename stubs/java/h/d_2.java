// Stand-in for Retrofit's callback under its shortened name.
package h;

public interface d_2<T> {
    void onFailure(b_2<T> call, Throwable t);

    void onResponse(b_2<T> call, E<T> response);
}

// Stand-in for Retrofit's response under its shortened name.
package h;

public final class E<T> {
    private final T body;

    E(T body) {
        this.body = body;
    }

    /** The parsed body; null when the server answered with an error status. */
    public T a() {
        return body;
    }
}

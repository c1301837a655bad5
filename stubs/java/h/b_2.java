// Stand-in for Retrofit's call under its shortened name: hands on to Retrofit's enqueue, then
// parses the body with the converter.
package h;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public final class b_2<T> {
    private final Call<ResponseBody> call;
    private final Converter<ResponseBody, T> converter;

    b_2(Call<ResponseBody> call, Converter<ResponseBody, T> converter) {
        this.call = call;
        this.converter = converter;
    }

    /** Sends the request; the callback runs on the client's callback executor. */
    public void a(d_2<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                T body;
                try {
                    body = response.isSuccessful() ? converter.convert(response.body()) : null;
                } catch (IOException e) {
                    callback.onFailure(b_2.this, e);
                    return;
                }
                callback.onResponse(b_2.this, new E<>(body));
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                callback.onFailure(b_2.this, t);
            }
        });
    }
}

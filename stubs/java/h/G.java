// Stand-in for Retrofit under its shortened name: hands on to Retrofit itself. Each method of a
// service sends a GET to the base address joined with the path in its h.b.d_2 annotation, and its
// body is parsed by the converter. Callbacks run on the main looper, as on a phone.
package h;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import h.b.d_2;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public final class G {
    interface Http {
        @GET
        Call<ResponseBody> get(@Url String path);
    }

    private final Retrofit retrofit;

    private G(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** An implementation of the service interface. */
    public <T> T a(Class<T> service) {
        Http http = retrofit.create(Http.class);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    Type body = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
                    Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(body, new Annotation[0]);
                    return new b_2<>(http.get(method.getAnnotation(d_2.class).value()), converter);
                }));
    }

    public static final class a_2 {
        private final Retrofit.Builder builder =
                new Retrofit.Builder().callbackExecutor(new Handler(Looper.getMainLooper())::post);

        /** The base address. */
        public a_2 a(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public a_2 a(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        /** Builds the client. */
        public G a() {
            return new G(builder.build());
        }
    }
}

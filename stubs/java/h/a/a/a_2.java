// Stand-in for Retrofit's JSON converter factory under its shortened name: hands on to
// converter-gson.
package h.a.a;

import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    public static GsonConverterFactory a() {
        return GsonConverterFactory.create();
    }
}

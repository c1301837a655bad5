/*
 * Retrofit endpoint that fetches the caller's IP geolocation as JSON, which Gson parses into
 * IPGeo.
 */
package com.tortelio.gayway.Service;

import retrofit2.Call;
import retrofit2.http.GET;

public  interface ApiService {
    @GET("json?token=YOUR_IPINFO_TOKEN")
    public Call<IPGeo> getIPLocation();
}

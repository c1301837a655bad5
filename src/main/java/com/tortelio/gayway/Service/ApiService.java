package com.tortelio.gayway.Service;

import h.b.d_2;
import h.b_2;

public  interface ApiService {
    /**
     * The path is relative to the ipinfo base address set in getCountryFromApi. The token query
     * parameter is sent exactly as written.
     */
    @d_2("json?token=YOUR_IPINFO_TOKEN")
    public b_2<IPGeo> getIPLocation();
}

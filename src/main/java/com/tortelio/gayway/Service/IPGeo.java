package com.tortelio.gayway.Service;

import d.a.a.b_2;

/**
 * Response body of the IP lookup. Only country is kept, and IntroActivity compares it with "US".
 */
public final class IPGeo {

    private String country;

    public IPGeo(String country) {
        b_2.b(country, "country");

        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String str) {
        b_2.b(str, "<set-?>");

        this.country = str;
    }
}

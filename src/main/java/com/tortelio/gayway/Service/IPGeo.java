/*
 * Holds the country code from the geolocation JSON. Gson fills the field by its name, so country
 * can be null when the JSON has no such field.
 */
package com.tortelio.gayway.Service;

import kotlin.jvm.internal.Intrinsics;

public final class IPGeo {

    private String country;

    public IPGeo(String country) {
        Intrinsics.checkNotNullParameter(country, "country");

        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");

        this.country = str;
    }
}

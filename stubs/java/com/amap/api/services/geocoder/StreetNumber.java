// Stand-in for AMap services' StreetNumber (com.amap.api.services.geocoder): the house number.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String number;

    StreetNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}

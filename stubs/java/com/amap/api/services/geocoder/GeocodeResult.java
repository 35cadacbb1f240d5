// Stand-in for AMap services' GeocodeResult (com.amap.api.services.geocoder): the answer to a forward
// geocode, which nothing here asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

// Stand-in for AMap maps' LocationSource (com.amap.api.maps): what feeds the map its "my location"; the map
// activates it when my-location is turned on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

// Stand-in for the Maps SDK's CameraUpdate (com.google.android.libraries.maps, not served): a move of
// the camera to a target, with a zoom level or keeping the current one.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    /** NaN keeps the current zoom. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

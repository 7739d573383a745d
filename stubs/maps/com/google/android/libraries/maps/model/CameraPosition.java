// Stand-in for the Maps SDK's CameraPosition (com.google.android.libraries.maps, not served): where the
// camera looks and at which zoom.
package com.google.android.libraries.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

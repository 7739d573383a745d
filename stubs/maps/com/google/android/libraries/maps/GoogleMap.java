// Stand-in for the Maps SDK's GoogleMap (com.google.android.libraries.maps, not served): no tiles are
// drawn; the map keeps its camera (target and zoom), moves it on animateCamera and on drags of its
// view, turns taps into coordinates with the Web Mercator projection, and fires the camera and click
// listeners in the SDK's order (move started, move, idle).
package com.google.android.libraries.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private static final float TILE_SIZE_DP = 256f;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final float density;
    private int mapType = MAP_TYPE_NORMAL;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnCameraIdleListener idleListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(float density) {
        this.density = density;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Moves the camera as the animation's end would, on the main thread after the caller returns. */
    public void animateCamera(final CameraUpdate update) {
        handler.post(() -> {
            fireMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = Math.max(0f, update.zoom);
            fireMove();
            fireIdle();
        });
    }

    // Gestures, reported by SupportMapFragment's view; offsets are in pixels from the view's centre.

    void onDragStarted() {
        fireMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    void onDragged(float dxPx, float dyPx) {
        target = fromPoint(dxPx, dyPx);
        fireMove();
    }

    void onDragEnded() {
        fireIdle();
    }

    void onTapped(float dxPx, float dyPx) {
        if (mapClickListener != null) mapClickListener.onMapClick(fromPoint(dxPx, dyPx));
    }

    /** The coordinate shown dxPx/dyPx pixels away from the camera target, in Web Mercator. */
    private LatLng fromPoint(float dxPx, float dyPx) {
        double worldSize = TILE_SIZE_DP * density * Math.pow(2, zoom);
        double siny = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, target.latitude))));
        double x = (target.longitude + 180.0) / 360.0 * worldSize + dxPx;
        double y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * worldSize + dyPx;
        y = Math.max(0, Math.min(worldSize, y));
        double lng = x / worldSize * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(lat, lng);
    }

    private void fireMoveStarted(int reason) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
    }

    private void fireMove() {
        if (moveListener != null) moveListener.onCameraMove();
    }

    private void fireIdle() {
        if (idleListener != null) idleListener.onCameraIdle();
    }
}

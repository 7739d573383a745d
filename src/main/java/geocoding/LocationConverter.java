package geocoding;

import android.location.Location;

import com.google.android.libraries.maps.model.LatLng;

/**
 * Conversions between the stored text form of a coordinate, platform locations and map points.
 */
public final class LocationConverter {

    private LocationConverter() {
    }

    /**
     * Reads a coordinate stored as text; null or text that is not a number gives 0.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}

/*
 * Stand-in for the device's geocoding service (android.location.Geocoder), which Robolectric's device lacks:
 * answers a point with the known places within 1 km of it, up to the number asked. Tests add the places.
 */
package device;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static final List<Address> places = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        List<Address> found = new ArrayList<>();
        for (Address a : places) {
            float[] metres = new float[1];
            Location.distanceBetween(lat, lng, a.getLatitude(), a.getLongitude(), metres);
            if (metres[0] < 1000 && found.size() < max) found.add(a);
        }
        return found;
    }
}

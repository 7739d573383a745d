/*
 * Produces a flat string map describing a place in one of two ways. The static parser reads the
 * first result of a JSON geocoding response. The instance method asks Android's Geocoder about a
 * latitude and longitude. Both fill the keys formatted, lat, lng, street_number, road, suburb,
 * city, postcode, state and country. Only the JSON path adds name and neighbourhood. Neither
 * method throws: a failure leaves whatever entries were written before it, or an empty map.
 */
package geocoding;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.belbera.app.controller.AppController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for reverse geocoding.
 */
public final class AddressGeocoder {

    /**
     * reverseGeocode is an instance method, so callers reach it through this shared object.
     */
    public static final AddressGeocoder instance = new AddressGeocoder();

    private AddressGeocoder() {}

    /**
     * Converts a JSON geocode response into a flat key/value map.
     */
    public static HashMap<String, String> parseGeocodeResponse(JSONObject jsonObject) {
        HashMap<String, String> map = new HashMap();
        // A null response gives an empty map.
        if (jsonObject == null) {
            return map;
        }
        JSONArray jsonArrayResults;
        try {
            // A missing status object or message throws and is caught below, giving an empty map.
            // A status other than OK, compared without regard to case, or an empty results array
            // also leaves the map empty.
            if ((StringsKt.equals(jsonObject.getJSONObject("status").getString("message"), "OK", true))
                    && (jsonArrayResults = jsonObject.getJSONArray("results")) != null && jsonArrayResults.length() > 0) {
                // Only the first result is used.
                JSONObject jsonObjectResult = jsonArrayResults.getJSONObject(0);
                // city and country default to a single space and the other components to an empty
                // string. All nine component keys are written once parsing gets past the required
                // fields.
                String city = " ";
                String streetNumber = "";
                String postalCode = "";
                String name = "";
                String state = "";
                String road = "";
                String neighborhood = "";
                String suburb = "";
                String country = " ";
                String lat;
                String lon;

                // formatted, lat and lng are written before the components are read, so a missing
                // components object leaves only these three keys.
                String geometry_text = jsonObjectResult.getString("formatted");
                map.put("formatted", geometry_text);
                JSONObject jsonObjectGeometry = jsonObjectResult.getJSONObject("geometry");
                lat = jsonObjectGeometry.getString("lat").toString();
                lon = jsonObjectGeometry.getString("lng").toString();
                map.put("lat", lat);
                map.put("lng", lon);
                JSONObject jsonObjectAddress = jsonObjectResult.getJSONObject("components");

                // A components object without _type throws here, which also leaves only formatted,
                // lat and lng.
                String typel = jsonObjectAddress.getString("_type");

                // Each component is read only when present and otherwise keeps its default. For
                // example, components holding only _type and city Oslo give city Oslo, country as
                // a single space and the other seven as empty strings.
                if (jsonObjectAddress.has("attraction")) {
                    name = jsonObjectAddress.getString("attraction");
                }
                if (jsonObjectAddress.has("house_number")) {
                    streetNumber = jsonObjectAddress.getString("house_number");
                }
                if (jsonObjectAddress.has("city")) {
                    city = jsonObjectAddress.getString("city");
                }
                if (jsonObjectAddress.has("postcode")) {
                    postalCode = jsonObjectAddress.getString("postcode");
                }
                if (jsonObjectAddress.has("road")) {
                    road = jsonObjectAddress.getString("road");
                }
                if (jsonObjectAddress.has("state")) {
                    state = jsonObjectAddress.getString("state");
                }
                // The response key is spelled neighbourhood, and the output key uses the same
                // spelling.
                if (jsonObjectAddress.has("neighbourhood")) {
                    neighborhood = jsonObjectAddress.getString("neighbourhood");
                }
                if (jsonObjectAddress.has("suburb")) {
                    suburb = jsonObjectAddress.getString("suburb");
                }
                if (jsonObjectAddress.has("country")) {
                    country = jsonObjectAddress.getString("country");
                }


                map.put("name", name);
                map.put("street_number", streetNumber);
                map.put("road", road);
                map.put("neighbourhood", neighborhood);
                map.put("suburb", suburb);
                map.put("city", city);
                map.put("postcode", postalCode);
                map.put("state", state);
                map.put("country", country);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the map is returned as far as it was filled.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reverse geocodes the given coordinates with the platform geocoder.
     */
    public HashMap<String, String> reverseGeocode(double lat, double lon) {
        HashMap<String, String> map = new HashMap();
        try {
            AppController appController = AppController.Companion.getInstance();
            Intrinsics.checkNotNull(appController);
            // The geocoder uses the application context and the device's default locale.
            Geocoder geocoder = new Geocoder(appController.getApplicationContext(), Locale.getDefault());
            // This asks for at most one address. The call can throw, for example when the service
            // cannot be reached, and that is caught below.
            List<Address> addresses = geocoder.getFromLocation(
                    lat, lon, 1
            );
            List<Address> finalAdd = addresses;
            // A null list fails on size and is caught below, leaving the map empty.
            if (finalAdd.size() > 0) {
                Address address = finalAdd.get(0);

                String city = address.getLocality();
                // Address getters return null for fields they lack, and HashMap stores those nulls
                // as values.
                map.put("city", city);

                String state = address.getAdminArea();
                map.put("state", state);

                String country = address.getCountryName();
                map.put("country", country);

                String postal = address.getPostalCode();
                map.put("postcode", postal);

                // The keys Address.setAddressMap reads for the address lines and the area.
                map.put("street_number", address.getSubThoroughfare());
                map.put("road", address.getThoroughfare());
                map.put("suburb", address.getSubLocality());

                map.put("lat", String.valueOf(address.getLatitude()));
                map.put("lng", String.valueOf(address.getLongitude()));
                // The first address line becomes formatted, and it may be null when the Address
                // has no lines.
                String addressLine = address.getAddressLine(0);
                map.put("formatted", addressLine);
            }
        } catch (Exception e) {
            // Any failure is logged and the map is returned with whatever keys were already put.
            Log.e("AddressGeocoder", Intrinsics.stringPlus("getAddressFromGeoCoder() returned: ", e), e);
        }

        return map;
    }
}

/*
 * Persists session data and settings in one private SharedPreferences file named after the
 * package, using plain string keys. The user, language and default pin code are stored as Gson
 * JSON and parsed again on every read, so each getter returns a fresh object. Changes to that
 * object are saved only when it is passed back to its setter. Coordinates are kept as strings with
 * built-in defaults. clearSession drops the session keys and leaves the language, pin code and
 * first-launch values in place.
 */
package app.ui.sheet;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.belbera.app.ui.model.Language;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.User;
import com.google.android.libraries.maps.model.LatLng;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import geocoding.LocationConverter;

public final class PreferenceStore extends androidx.databinding.BaseObservable {

    private Context context;
    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; every PreferenceStore created in the app opens this same
        // file, whatever context it is given.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.context.getPackageName(), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public final String getAuthToken() {
        // Returns the stored value including the "Bearer " prefix added by setAuthToken, or an
        // empty string when none is stored.
        return preferences.getString("auth", "");
    }

    public final Language getLanguage() {
        // With no stored language, English is returned but not saved, so the key stays absent.
        if (preferences.getString("language", null) == null) {
            return Language.CREATOR.getEnglish();
        }
        return new Gson().fromJson(preferences.getString("language", null), Language.class);
    }

    public final String getLanguageId() {
        // getLanguage parses the stored JSON on each call, so this method parses it twice.
        if (getLanguage() == null) {
            return Language.CREATOR.getENGLISH();
        }
        Language language = getLanguage();
        Intrinsics.checkNotNull(language);
        return language.getId();
    }

    public final Location getLocation() {
        Location location = new Location("");
        location.setLatitude(getLat());
        location.setLongitude(getLng());
        return location;
    }

    public final User getUser() {
        if (preferences.getString("user", null) == null) {
            // A missing user triggers a write of an empty User first, so this getter has a side
            // effect and later reads parse that stored default.
            setUser(new User());
        }
        return new Gson().fromJson(preferences.getString("user", null), User.class);
    }

    public final PinCode getDefaultPincode() {
        // Gson returns null for null input, so this is null until setDefaultPincode has run.
        return new Gson().fromJson(preferences.getString("defaultPincode", null), PinCode.class);
    }

    public final double getLat() {
        // The string is converted on every read; the literal default applies only while no "lat"
        // key exists, for example right after clearSession.
        return LocationConverter.toDouble(preferences.getString("lat", "23.0225"));
    }

    public final LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }

    public final double getLng() {
        return LocationConverter.toDouble(preferences.getString("lng", "72.5714"));
    }

    public final String getUserId() {
        if (getUser() == null) {
            return "";
        }
        User user = getUser();
        Intrinsics.checkNotNull(user);
        return user.getId();
    }

    public final String getUserType() {
        return preferences.getString("userType", "guest");
    }

    public final boolean isSameAsLocation(Location location) {
        // Compares the stored coordinates with the converted location by LatLng equality, so both
        // pairs have to match exactly.
        return Intrinsics.areEqual(getLatLng(), LocationConverter.toLatLng(location));
    }

    public final void clearSession() {
        // Each removal is applied separately; language, defaultPincode and isFirstLaunch survive a
        // cleared session.
        preferences.edit().remove("user").apply();
        preferences.edit().remove("lat").apply();
        preferences.edit().remove("lng").apply();
        preferences.edit().remove("auth").apply();
        preferences.edit().remove("userType").apply();
    }

    public final void setAuthToken(String str) {
        // A token "abc" is stored as "Bearer abc", the exact form getAuthToken returns.
        preferences.edit().putString("auth", Intrinsics.stringPlus("Bearer ", str)).apply();
    }

    public final void setLanguage(Language language) {
        preferences.edit().putString("language", new Gson().toJson(language)).apply();
    }

    /**
     * Coordinates are stored as strings, the form getLat and getLng read back.
     */
    public final void setLocation(Location location) {
        preferences.edit().putString("lat", String.valueOf(location.getLatitude()))
                .putString("lng", String.valueOf(location.getLongitude())).apply();
    }

    public final void setFirstLaunch(boolean isFirstLaunch) {
        preferences.edit().putBoolean("isFirstLaunch", isFirstLaunch).apply();
    }

    public final void setUser(User user) {
        preferences.edit().putString("user", new Gson().toJson(user)).apply();
    }

    public final void setDefaultPincode(PinCode pinCode) {
        Intrinsics.checkNotNullParameter(pinCode, "pincode");
        preferences.edit().putString("defaultPincode", new Gson().toJson(pinCode)).apply();
    }

    public final void setUserType(String str) {
        Intrinsics.checkNotNullParameter(str, "userType");
        preferences.edit().putString("userType", str).apply();
    }
}

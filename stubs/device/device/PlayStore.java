/*
 * Stand-in for the device's Play Store, which Robolectric's device lacks: AppUpdateManagerFactory.create
 * gives the app-update library's own FakeAppUpdateManager, one per application (so one per test), which
 * tests drive: an update offered, the user's answer, the download and the install.
 */
package device;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppUpdateManagerFactory.class)
public class PlayStore {
    private static Context application;
    private static FakeAppUpdateManager updates;

    /** The Play Store's update service as the app sees it. */
    public static FakeAppUpdateManager updates() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            updates = new FakeAppUpdateManager(application);
        }
        return updates;
    }

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return updates();
    }
}

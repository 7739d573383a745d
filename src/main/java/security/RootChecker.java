/*
 * Runs three checks in order and stops at the first that reports root: the build tags, file
 * existence at fixed su paths, and a package-manager lookup of known superuser package names. The
 * answer is worked out afresh on every call, and nothing is cached.
 */
package security;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted: a release build signed with test keys, an su binary on one
 * of the usual paths, or an installed superuser app.
 */
public class RootChecker {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su",
            "/system/xbin/daemonsu"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.topjohnwu.magisk"
    };

    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean isDeviceRooted() {
        return hasTestKeys() || hasSuBinary() || hasRootPackage();
    }

    private boolean hasTestKeys() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, which counts as not rooted here.
        return tags != null && tags.contains("test-keys");
    }

    private boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            // Any one existing path is enough.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRootPackage() {
        for (String name : ROOT_PACKAGES) {
            try {
                // Returns normally only for an installed package and throws for a missing one. Any
                // exception of any kind counts as not installed.
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (Exception e) {
                // not installed
            }
        }
        return false;
    }
}

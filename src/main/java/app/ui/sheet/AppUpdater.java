/*
 * Wraps the Play in-app update manager for one activity. startUpdateCheck creates the manager,
 * registers this object as the install-state listener and queries update info. When an update
 * qualifies, the given view is shown and the info is kept for startUpdateFlow. Otherwise the view
 * is hidden and the listener is removed. Install status codes reach the caller through the integer
 * callback, both from the live listener and from checkInstallStatus. Only startUpdateCheck sets
 * the manager field, so each method that reads it throws if called before startUpdateCheck.
 */
package app.ui.sheet;

import android.app.Activity;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class AppUpdater implements InstallStateUpdatedListener {

    /**
     * Holder with no members, reached through the static companion field; the public constructor
     * only delegates to the private one.
     */
    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }

    }

    public static final Companion companion = new Companion(null);
    private final Activity activity;
    /**
     * Set only by applyUpdateInfo when an update qualifies; startUpdateFlow throws while it is
     * still null.
     */
    private AppUpdateInfo appUpdateInfo;
    private AppUpdateManager appUpdateManager;
    /**
     * Receives raw install status codes: onStateUpdate forwards every one, checkInstallStatus only
     * code 11.
     */
    private final Function1<Integer, Unit> stateUpdateCallback;

    public AppUpdater(Activity activity, Function1<? super Integer, Unit> onStateUpdateChange) {

        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(onStateUpdateChange, "onStateUpdateChange");

        this.activity = activity;
        // The cast drops the wildcard so invoke can be called with an Integer; the function itself
        // is stored unchanged.
        this.stateUpdateCallback = (Function1<Integer, Unit>) onStateUpdateChange;
    }

    /**
     * Success handler for the query in checkForUpdate; it decides the view's visibility and
     * whether this object keeps listening for install states.
     */
    private static final void applyUpdateInfo(AppUpdater updater, View updateView, final AppUpdateInfo it) {
        Intrinsics.checkNotNullParameter(updater, "this$0");
        Intrinsics.checkNotNullParameter(updateView, "$updateView");
        // Both conditions must hold, availability code 2 and update type 0 allowed; the info is
        // stored only then, so startUpdateFlow uses the same object that made the view appear.
        if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(0)) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            updater.appUpdateInfo = it;
            updateView.setVisibility(View.VISIBLE);
            return;
        }
        // With no qualifying update, the listener registered in startUpdateCheck is removed, so
        // later install-state changes no longer reach the callback.
        updateView.setVisibility(View.GONE);
        updater.unregisterInstallListener();
    }

    private static final void handleInstallStatus(AppUpdater updater, final AppUpdateInfo it) {
        Intrinsics.checkNotNullParameter(updater, "this$0");
        // Any other status returned by this query is dropped, so the callback sees those only
        // through onStateUpdate.
        if (it.installStatus() == 11) {
            updater.stateUpdateCallback.invoke(it.installStatus());
        }
    }

    private final void registerInstallListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // below is never reached and registerListener never runs on null; the same pattern
            // guards every method that uses the manager.
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        appUpdateManager.registerListener(this);
    }

    public final void checkForUpdate(final View updateView) {
        Intrinsics.checkNotNullParameter(updateView, "updateView");
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        final AppUpdater updater = this;
        // Runs asynchronously once the task succeeds; a failed query adds no handler here, so the
        // view keeps whatever visibility it already had.
        appUpdateInfo.addOnSuccessListener(info -> {
            AppUpdater.applyUpdateInfo(updater, updateView, info);
        });
    }

    public final void completeFlexibleUpdate() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        appUpdateManager.completeUpdate();
    }

    public final void checkInstallStatus() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        final AppUpdater updater = this;
        appUpdateInfo.addOnSuccessListener(info -> {
            AppUpdater.handleInstallStatus(updater, info);
        });
    }

    public final void startUpdateCheck(View updateView) {
        Intrinsics.checkNotNullParameter(updateView, "updateView");
        AppUpdateManager create = AppUpdateManagerFactory.create(this.activity);
        Intrinsics.checkNotNullExpressionValue(create, "create(context)");
        // The manager must be stored before the two calls below, since both read the field and
        // would otherwise throw.
        this.appUpdateManager = create;
        // Registering before the query puts the listener in place early; applyUpdateInfo then
        // removes it again if no update qualifies.
        registerInstallListener();
        checkForUpdate(updateView);
    }

    @Override
    public void onStateUpdate(InstallState state) {

        Intrinsics.checkNotNullParameter(state, "state");
        // Forwards the status unfiltered, unlike handleInstallStatus, which passes on only code
        // 11.
        this.stateUpdateCallback.invoke(state.installStatus());
    }

    public final void startUpdateFlow() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        AppUpdateInfo appUpdateInfo = null;
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        // Needs a prior qualifying result from checkForUpdate; without one, appUpdateInfo is still
        // null and this throws before any flow starts.
        AppUpdateInfo appUpdateInfo2 = this.appUpdateInfo;
        if (appUpdateInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateInfo");
        } else {
            appUpdateInfo = appUpdateInfo2;
        }
        try {
            // Update type 0 matches the type checked in applyUpdateInfo; 17362 is the request code
            // the activity receives back in its activity-result callback.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this.activity, 17362);
        } catch (android.content.IntentSender.SendIntentException e) {
            // A send failure is only printed and no callback runs, so the caller is not told that
            // the flow did not start.
            e.printStackTrace();
        }
    }

    public final void unregisterInstallListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            appUpdateManager = null;
        }
        appUpdateManager.unregisterListener(this);
    }
}

package app.ui.fragment;

import app.ui.binding.ReturnOrderBinding;
import app.ui.sheet.DialogBuilder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.controller.ApiRequestController;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import e6.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Customer help form with a single message field. On success it shows a dialog and closes the
 * screen.
 */
public final class CustomerSupportFragment
        extends BaseFragment
        implements View.OnClickListener,
        ApiRequestController.ResponseCallback {

    public static final CustomerSupportFragment.Companion companion = new CustomerSupportFragment.Companion((DefaultConstructorMarker)null);
    private ReturnOrderBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only emptiness is checked, so text of spaces alone passes. The error goes on layoutMessage.
     */
    private final boolean validateMessage() {
        ReturnOrderBinding currentBinding = this.binding;
        Intrinsics.d(currentBinding);
        CharSequence msg = currentBinding.editMessage.getText();
        Boolean messageEmpty = msg == null ? null : msg.length() == 0;
        Intrinsics.d(messageEmpty);
        if (((Boolean)messageEmpty).booleanValue()) {
            currentBinding = this.binding;
            Intrinsics.d(currentBinding);
            currentBinding.layoutMessage.setError(this.getString(R.string.please_enter_the_message));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Logs the screen view as well as setting listeners. It is called only when the binding is
     * created, so the event fires once per instance.
     */
    private final void setupListeners() {
        Context context = this.getContext();
        Intrinsics.d(context);
        (new AnalyticsLogger()).withContext(context).trackScreenView("CustomerSupport", (Class<?>)CustomerSupportFragment.class);
        ReturnOrderBinding currentBinding = this.binding;
        Intrinsics.d(currentBinding);
        currentBinding.btnSubmit.setOnClickListener((View.OnClickListener)this);
        currentBinding = this.binding;
        Intrinsics.d(currentBinding);
        // Clicks here reach onClick but are ignored there, since only btnSubmit is acted on.
        currentBinding.layoutInputMessage.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(View view) {
        // A null view and ids other than btnSubmit are ignored. Nothing happens when validation
        // fails.
        Integer viewId = view == null ? null : view.getId();
        if (viewId != null) {
            if (viewId.intValue() != R.id.btnSubmit) {
                return;
            }

            if (this.validateMessage()) {
                Context context = this.getContext();
                Intrinsics.d(context);
                Intrinsics.e(context, "context!!");
                (new DialogBuilder(context)).setMessage(this.getString(R.string.app_name)).setTitle(this.getString(R.string.your_message_has_been_successfully_sent)).setIcon(R.drawable.app_logo).setDismissListener(new DialogBuilder.DismissListener() {
                    @Override
                    public void onDismiss(boolean status) {
                        // Closes the screen only on a true status.
                        if (status) {
                            ComponentActivity activity = CustomerSupportFragment.this.getActivity();
                            Intrinsics.d(activity);
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        this.setToolbarTitle(this.getString(R.string.customer_help));
        // The binding is kept across view recreation, so typed text survives a return from the
        // back stack and setupListeners runs once.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_help, container, false);
            ReturnOrderBinding currentBinding = this.binding;
            Intrinsics.d(currentBinding);
            currentBinding.executePendingBindings();
            currentBinding = this.binding;
            Intrinsics.d(currentBinding);
            View root = currentBinding.getRoot();
            this.setRootView(root);
            this.setupListeners();
        }

        ReturnOrderBinding currentBinding = this.binding;
        Intrinsics.d(currentBinding);
        return (View)currentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.f(menu, "menu");
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the navigation is shown whenever this screen is in front.
        this.setNavigationVisible(true);
    }

    @Override
    public <T> void response(String endPoint, String type, T jsonObject) {
        // Handles only the contact endpoint with type "SFD". jsonObject is never read.
        if (Intrinsics.b("https://api.shop.example/api/contactus", endPoint)) {
            if (Intrinsics.b("SFD", type)) {
                Context context = this.getContext();
                Intrinsics.d(context);
                Intrinsics.e(context, "context!!");
                (new DialogBuilder(context)).setMessage(this.getString(R.string.customer_help)).setTitle(this.getString(R.string.your_message_has_been_successfully_sent)).setIcon(R.drawable.app_logo).setDismissListener(new DialogBuilder.DismissListener() {
                    @Override
                    public void onDismiss(boolean status) {
                        if (status) {
                            ComponentActivity activity = CustomerSupportFragment.this.getActivity();
                            Intrinsics.d(activity);
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final CustomerSupportFragment create() {
            return new CustomerSupportFragment();
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}

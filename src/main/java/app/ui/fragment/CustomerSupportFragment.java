/*
 * Lets a user send a free-text help message to the same contact endpoint that the contact form
 * uses. onCreateView inflates the binding once and wires the listeners. A submit click runs
 * validateMessage, and on success sendMessage posts a fixed customer-help title with the message.
 * response shows a confirmation dialog for a success reply from that endpoint and goes back when
 * the dialog reports a true status.
 */
package app.ui.fragment;

import app.ui.binding.ReturnOrderBinding;
import app.ui.sheet.MessageDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.controller.ApiRequest;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the click listener for its own views and as the ApiRequest callback for its own request.
 */
public final class CustomerSupportFragment
        extends BaseFragment
        implements View.OnClickListener,
        ApiRequest.ResponseCallback {

    public static final CustomerSupportFragment.Companion companion = new CustomerSupportFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Assigned once in onCreateView and kept after onDestroyView, so later view creations return
     * the same root.
     */
    private ReturnOrderBinding binding;
    /**
     * Emptied by clearViewCache in onDestroyView; nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only emptiness is checked, so text of spaces alone passes. The error goes on layoutInputMessage.
     */
    private final boolean validateMessage() {
        ReturnOrderBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        CharSequence msg = currentBinding.editMessage.getText();
        // A null text yields a null Boolean, and checkNotNull then throws rather than reporting an
        // empty field.
        Boolean messageEmpty = msg == null ? null : msg.length() == 0;
        Intrinsics.checkNotNull(messageEmpty);
        if (((Boolean)messageEmpty).booleanValue()) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.layoutInputMessage.setError(this.getString(R.string.please_enter_the_message));
            return false;
        } else {
            return true;
        }
    }

    private final void setupListeners() {
        // The screen view is tracked here, so it is recorded once per binding rather than on every
        // resume.
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        (new AnalyticsLogger()).withContext(context).trackScreenView("CustomerSupport", (Class<?>)CustomerSupportFragment.class);
        ReturnOrderBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.btnSubmit.setOnClickListener((View.OnClickListener)this);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The message layout is also registered for clicks, but onClick returns early for any id
        // other than btnSubmit.
        currentBinding.layoutInputMessage.setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and nothing happens.
        Integer viewId = view == null ? null : view.getId();
        if (viewId != null) {
            if (viewId.intValue() != R.id.btnSubmit) {
                return;
            }

            if (this.validateMessage()) {
                this.sendMessage();
            }
        }
    }

    /**
     * Posts the message; the "sent" dialog follows from response() once the server accepts it.
     */
    private final void sendMessage() {
        Map<String, String> params = new HashMap<>();
        // The title is the fixed customer-help string, not user input, and no mobile parameter is
        // sent.
        params.put("title", this.getString(R.string.customer_help));
        params.put("message", String.valueOf(this.binding.editMessage.getText()));
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        (new ApiRequest()).setContext(context).setEndpoint("https://api.store.example/api/contactus").setFormParams(params).setCallback(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the options menu so that onPrepareOptionsMenu is called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The toolbar title is set on every view creation, including when the cached binding is
        // reused.
        this.setToolbarTitle(this.getString(R.string.customer_help));
        // Inflation and listener setup happen once per instance; later calls only return the
        // existing root.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_help, container, false);
            ReturnOrderBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Applies pending data-binding changes at once, so the root is up to date before
            // setRootView receives it.
            currentBinding.executePendingBindings();
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            View root = currentBinding.getRoot();
            this.setRootView(root);
            this.setupListeners();
        }

        return (View)this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the navigation again each time this screen resumes.
        this.setNavigationVisible(true);
    }

    @Override
    public <T> void response(String endPoint, String type, T jsonObject) {
        // Replies for other endpoints, or with a type other than "SFD", are ignored, and the
        // jsonObject payload is not read.
        if (Intrinsics.areEqual("https://api.store.example/api/contactus", endPoint)) {
            if (Intrinsics.areEqual("SFD", type)) {
                // Builds the dialog with the screen name as the message and the success text as
                // the title.
                Context context = this.getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                (new MessageDialog(context)).setMessage(this.getString(R.string.customer_help)).setTitle(this.getString(R.string.your_message_has_been_successfully_sent)).setIcon(R.drawable.app_logo).setDismissListener(new MessageDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean status) {
                        // A false status leaves the user on the form.
                        if (status) {
                            ComponentActivity activity = CustomerSupportFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.onBackPressed();
                        }
                    }
                });
            }
        }
    }

    /**
     * create() returns a fresh fragment without arguments; the marker constructor leaves nothing
     * to set up.
     */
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

/*
 * Shows a contact form next to a help page bundled with the app, and posts the form to the server.
 * onCreateView inflates the binding once, wires the submit button and loads the page into the web
 * view. A submit click runs validateInputs, and sendMessage posts the title, mobile and message
 * only when every field passes, with this fragment as the callback. response then reacts only to a
 * success type for that same endpoint, building a MessageDialog whose confirmed dismissal goes
 * back. All of these steps share the binding field, which stays set after onDestroyView, so a
 * recreated view reuses it.
 */
package app.ui.fragment;

import app.ui.binding.SupportFormBinding;
import app.ui.sheet.AppUtils;
import app.ui.sheet.MessageDialog;
import app.ui.sheet.FileUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
 * Acts both as the submit button's click listener and as the ApiRequest response callback, so one
 * instance receives the click and the server reply.
 */
public final class ContactUsFragment
        extends BaseFragment
        implements
        View.OnClickListener,
        ApiRequest.ResponseCallback {

    public static final ContactUsFragment.Companion companion = new ContactUsFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Null until the first onCreateView and never cleared here, which lets later onCreateView
     * calls return the same root view.
     */
    private SupportFormBinding binding;
    /**
     * Emptied by clearViewCache in onDestroyView; nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Checks title, mobile and message in that order and returns at the first failure, so each
     * call sets an error on at most one field. Only zero length counts as empty, so text of spaces
     * alone passes. A null text makes checkNotNull throw instead of failing validation.
     */
    private final boolean validateInputs() {
        SupportFormBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        CharSequence text = currentBinding.editTitle.getText();
        Boolean titleEmpty = text == null ? null : text.length() == 0;
        Intrinsics.checkNotNull(titleEmpty);
        if (((Boolean)titleEmpty)) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.layoutInputTitle.setError(this.getString(R.string.please_enter_the_title));
            return false;
        } else {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            text = currentBinding.editMobile.getText();
            Boolean mobileEmpty = text == null ? null : text.length() == 0;
            Intrinsics.checkNotNull(mobileEmpty);
            if (((Boolean)mobileEmpty)) {
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.layoutInputMobile.setError(this.getString(R.string.please_enter_your_mobile_number));
                return false;
            } else {
                // A non-empty mobile must still pass FileUtils.isValidPhone, and a rejected number
                // gets the same message as an empty one.
                FileUtils.Companion utils = FileUtils.companion;
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                if (!utils.isValidPhone(String.valueOf(currentBinding.editMobile.getText()))) {
                    currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    currentBinding.layoutInputMobile.setError(this.getString(R.string.please_enter_your_mobile_number));
                    return false;
                } else {
                    currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    text = currentBinding.editMessage.getText();
                    Boolean messageEmpty = text == null ? null : text.length() == 0;
                    Intrinsics.checkNotNull(messageEmpty);
                    if (((Boolean)messageEmpty)) {
                        currentBinding = this.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        currentBinding.layoutInputMessage.setError(this.getString(R.string.please_enter_the_message));
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    private final void setupListeners() {
        // Reads binding without a null check, so it must run after onCreateView has assigned it.
        this.binding.btnSubmit.setOnClickListener((View.OnClickListener)this);
    }

    /**
     * Records the screen view, then lets AppUtils configure the web view before the page is loaded
     * from the app's assets, so the page loads with those settings.
     */
    private final void setupWebView() {
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        (new AnalyticsLogger()).withContext(context).trackScreenView("ContactUs", (Class<?>)ContactUsFragment.class);
        AppUtils.AppActions actions = AppUtils.actions;
        SupportFormBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        WebView webView = currentBinding.webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding!!.webView");
        actions.configureWebView(webView);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.webView.loadUrl("file:///android_asset/contactus.html");
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id and the click is ignored; any id other than btnSubmit
        // returns early as well.
        Integer viewId = view == null ? null : view.getId();
        if (viewId != null) {
            if (viewId.intValue() != R.id.btnSubmit) {
                return;
            }

            // An invalid form keeps the error set by validateInputs and sends nothing.
            if (!this.validateInputs()) {
                return;
            }

            this.sendMessage();
        }
    }

    /**
     * Posts the form; the "sent" dialog follows from response() once the server accepts it.
     */
    private final void sendMessage() {
        // Each field's text is turned into a String with String.valueOf; the three keys become the
        // request's form parameters.
        Map<String, String> params = new HashMap<>();
        params.put("title", String.valueOf(this.binding.editTitle.getText()));
        params.put("mobile", String.valueOf(this.binding.editMobile.getText()));
        params.put("message", String.valueOf(this.binding.editMessage.getText()));
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        (new ApiRequest()).setContext(context).setEndpoint("https://api.store.example/api/contactus").setFormParams(params).setCallback(this).execute();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Opts into the options menu so that onPrepareOptionsMenu is called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The toolbar title is set on every view creation, including when the cached binding is
        // reused.
        this.setToolbarTitle(this.getString(R.string.contact_us));
        // Inflation, listeners and web view setup happen once per instance; later calls only
        // return the existing root.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);
            SupportFormBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Applies pending data-binding changes at once, so the root is up to date before
            // setRootView receives it.
            currentBinding.executePendingBindings();
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            View root = currentBinding.getRoot();
            this.setRootView(root);
            this.setupListeners();
            this.setupWebView();
        }

        return (View)this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cache is cleared; binding is kept for reuse by the next onCreateView.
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
                (new MessageDialog(context)).setMessage(this.getString(R.string.contact_us)).setTitle(this.getString(R.string.your_message_has_been_successfully_sent)).setIcon(R.drawable.app_logo).setDismissListener((MessageDialog.DismissListener)(new MessageDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean status) {
                        // A false status leaves the user on the form.
                        if (status) {
                            ComponentActivity activity = ContactUsFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.onBackPressed();
                        }
                    }
                }));
            }
        }
    }


    /**
     * create() returns a fresh fragment without arguments; the marker constructor only delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ContactUsFragment create() {
            return new ContactUsFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Edits the stored user's profile and saves it to the server. onCreateView inflates the binding
 * once, and setupForm passes the PreferenceStore user to it and wires the save and avatar views. A
 * submit click runs validateForm, then submitProfile sends the JSON from buildPayload with this
 * fragment as the callback. response shows a confirmation dialog on a success reply and goes back
 * when it is dismissed with a true status. onDestroyView turns the loader on, onResume turns it
 * off 200 ms later through dismissLoader, and tapping the avatar opens a file picker whose result
 * is only displayed.
 */
package app.ui.fragment;

import app.ui.binding.ProfileFormBinding;
import app.ui.sheet.BottomSheetFilePicker;
import app.ui.sheet.MessageDialog;
import app.ui.sheet.FileUtils;
import app.ui.sheet.PreferenceStore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.controller.ApiRequest;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and as the ApiRequest callback for its own update
 * request.
 */
public final class EditProfileFragment
        extends BaseFragment
        implements
        View.OnClickListener,
        ApiRequest.ResponseCallback {

    public static final EditProfileFragment.Companion companion = new EditProfileFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Set once in onCreateView and kept after onDestroyView, so the same root and bound user
     * survive view recreation.
     */
    private ProfileFormBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Checks three inputs in order and returns at the first failure. An empty mobileInput sets the
     * first-name message on cityLayout, and an empty cityInput sets the last-name message on
     * pinLayout. An empty or rejected pinInput sets the mobile-number message on pinInput itself.
     * nameInput and emailInput are not checked.
     */
    private final boolean validateForm() {
        ProfileFormBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        CharSequence text = currentBinding.mobileInput.getText();
        // Zero length is the only empty case; a null text makes checkNotNull throw.
        Boolean firstNameEmpty = text == null ? null : text.length() == 0;
        Intrinsics.checkNotNull(firstNameEmpty);
        if (((Boolean)firstNameEmpty).booleanValue()) {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.cityLayout.setError(this.getString(R.string.please_enter_your_first_name));
            return false;
        } else {
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            text = currentBinding.cityInput.getText();
            Boolean lastNameEmpty = text == null ? null : text.length() == 0;
            Intrinsics.checkNotNull(lastNameEmpty);
            if (((Boolean)lastNameEmpty).booleanValue()) {
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.pinLayout.setError(this.getString(R.string.please_enter_your_last_name));
                return false;
            } else {
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                text = currentBinding.pinInput.getText();
                Boolean phoneEmpty = text == null ? null : text.length() == 0;
                Intrinsics.checkNotNull(phoneEmpty);
                if (((Boolean)phoneEmpty).booleanValue()) {
                    currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    currentBinding.pinInput.setError(this.getString(R.string.please_enter_your_mobile_number));
                    return false;
                } else {
                    FileUtils.Companion utils = FileUtils.companion;
                    currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    // A non-empty pinInput must also pass FileUtils.isValidPhone to be accepted.
                    if (!utils.isValidPhone(String.valueOf(currentBinding.pinInput.getText()))) {
                        currentBinding = this.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        currentBinding.pinInput.setError(this.getString(R.string.please_enter_your_mobile_number));
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Static, so the delayed lambda in onResume can call it with the captured fragment; it only
     * clears the loading state.
     */
    private static final void dismissLoader(EditProfileFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setLoading(false);
    }

    /**
     * Maps inputs to keys: mobileInput to firstName, cityInput to lastName, pinInput to phone,
     * nameInput to email and emailInput to GST_details. The first four keys are always written;
     * for example, an empty emailInput yields an object with just those four keys.
     */
    private final JSONObject buildPayload() {
        try {
            JSONObject payload = new JSONObject();
            ProfileFormBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            payload.put("firstName", String.valueOf(currentBinding.mobileInput.getText()));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            payload.put("lastName", String.valueOf(currentBinding.cityInput.getText()));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            payload.put("phone", String.valueOf(currentBinding.pinInput.getText()));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            payload.put("email", String.valueOf(currentBinding.nameInput.getText()));
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            CharSequence gstDetails = (CharSequence)String.valueOf(currentBinding.emailInput.getText());
            boolean hasGstDetails;
            // Length is the only test, so an emailInput of spaces still adds GST_details.
            if (gstDetails.length() > 0) {
                hasGstDetails = true;
            } else {
                hasGstDetails = false;
            }

            if (hasGstDetails) {
                currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                payload.put("GST_details", String.valueOf(currentBinding.emailInput.getText()));
            }

            return payload;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; sneakyThrow rethrows it
            // unchanged, so this method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private final void setupListeners() {
        ProfileFormBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // saveButton and avatarImage both report to onClick, which tells them apart by view id.
        currentBinding.saveButton.setOnClickListener((View.OnClickListener)this);
        currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.avatarImage.setOnClickListener((View.OnClickListener)this);
    }

    private final void setupForm() {
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        (new AnalyticsLogger()).withContext(context).trackScreenView("EditProfile", (Class<?>)EditProfileFragment.class);
        // A missing PreferenceStore makes checkNotNull throw before the binding is touched.
        PreferenceStore store = this.getPreferenceStore();
        Intrinsics.checkNotNull(store);
        // Passes the stored user object to the binding; the values sent later are read back from
        // the inputs, not from this object.
        this.binding.setUser(store.getUser());
        this.setupListeners();
    }

    private final void submitProfile() {
        ApiRequest controller = new ApiRequest();
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        // The body is built at call time, so it reflects the inputs as they stand right after
        // validateForm passed.
        controller.setContext(context).setEndpoint("https://api.store.example/api/user/update").setJsonBody(this.buildPayload()).setCallback((ApiRequest.ResponseCallback)this).execute();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored. btnSubmit validates and then submits, imgProfile opens the
        // picker, and any other id does nothing.
        Integer viewId = view == null ? null : view.getId();
        if (viewId != null) {
            int id = viewId.intValue();
            if (id == R.id.btnSubmit) {
                if (this.validateForm()) {
                    this.submitProfile();
                }
            } else {
                if (viewId != null) {
                    id = viewId.intValue();
                    // The picker is shown with showNow on the child fragment manager, tagged with
                    // the choose-image string. Glide loads the picked file into avatarImage, and
                    // the file is not added to the update payload.
                    if (id == R.id.imgProfile) {
                        (new BottomSheetFilePicker()).configure(1, (new BottomSheetFilePicker.PickerListener() {
                            @Override
                            public void onFilePicked(int requestCode, File file) {
                                Context context = EditProfileFragment.this.getContext();
                                Intrinsics.checkNotNull(context);
                                RequestBuilder<Drawable> request = Glide.with(context).load(file);
                                ProfileFormBinding currentBinding = EditProfileFragment.this.binding;
                                Intrinsics.checkNotNull(currentBinding);
                                request.into(currentBinding.avatarImage);
                            }
                        })).showNow(EditProfileFragment.this.getChildFragmentManager(), EditProfileFragment.this.getString(R.string.choose_image_from));
                    }
                }
            }
        }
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
        this.setToolbarTitle(this.getString(R.string.edit_profile));
        // Inflation and form setup happen once per instance; later calls only return the existing
        // root.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
            ProfileFormBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Applies pending data-binding changes at once, so the root is up to date before
            // setRootView receives it.
            currentBinding.executePendingBindings();
            currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            View root = currentBinding.getRoot();
            this.setRootView(root);
            // setupForm runs only on first inflation, so the user is bound and the screen view
            // tracked once per binding.
            this.setupForm();
        }

        return (View)this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the loader on as the view goes away; the delayed dismissLoader posted in onResume
        // is what turns it off again.
        this.setLoading(true);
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
        // Hide the loader shortly after the screen comes back
        EditProfileFragment fragment = this;
        // new Handler() binds to the calling thread's looper, here the main thread running
        // onResume; the lambda keeps the fragment reference until it runs.
        new Handler().postDelayed(() -> dismissLoader(fragment), 200L);
    }

    @Override
    public <T> void response(String endPoint, String type, T jsonObject) {
        // The constant is the receiver of equals, so a null endPoint or type just fails the match.
        // Other replies and the jsonObject payload are ignored.
        if ("https://api.store.example/api/user/update".equals(endPoint)) {
            if ("SFD".equals(type)) {
                // Builds the dialog with the screen name as the message and the success text as
                // the title.
                Context context = this.getContext();
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                (new MessageDialog(context)).setMessage(this.getString(R.string.edit_profile)).setTitle(this.getString(R.string.your_profile_has_been_successfully_updated)).setIcon(R.drawable.app_logo).setDismissListener((MessageDialog.DismissListener)(new MessageDialog.DismissListener() {
                    @Override
                    public void onDismiss(boolean status) {
                        // A false status leaves the user on the form.
                        if (status) {
                            ComponentActivity activity = EditProfileFragment.this.getActivity();
                            Intrinsics.checkNotNull(activity);
                            activity.onBackPressed();
                        }
                    }
                }));
            }
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it does no runtime check and the original throwable leaves
        // as is; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * create() returns a fresh fragment without arguments; the marker constructor only delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public final EditProfileFragment create() {
            return new EditProfileFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

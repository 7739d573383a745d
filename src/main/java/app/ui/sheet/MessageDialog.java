/*
 * Builds an alert dialog from a data-bound layout and shows it straight from the constructor when
 * the context is an AppCompatActivity that is not finishing. Chained setters then change its text,
 * icon, width, cancelability and button visibility. Clicking either button first tells the
 * DismissListener, passing true for the confirm button (secondaryButton) and false for the cancel
 * button (primaryButton), and then dismisses the dialog. The nested DialogFactory builds
 * independent dialogs: two progress dialogs that the user cannot cancel, and a user-details form
 * that checks three fields and hands the collected JSON to a ResponseCallback.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fortuneonline.app.R;

import org.json.JSONObject;

import app.ui.listener.ResponseCallback;
import app.ui.binding.AbstractButtonBarBinding;
import app.ui.binding.UserFormBinding;

public class MessageDialog {
    /**
     * Both static fields refer to the same single instance, because DialogFactory's constructor is
     * private.
     */
    public static final DialogFactory Companion = new DialogFactory();
    public static final DialogFactory factory = Companion;

    // region variables
    private final Context context;

    /**
     * Created once in setupDialog. The dialog, its binding and the listener belong to this
     * instance and are reused by every setter.
     */
    private Dialog dialog;
    private AbstractButtonBarBinding binding;
    /**
     * Stays null until setDismissListener is called, so both click handlers check for null before
     * calling it.
     */
    private DismissListener dismissListener;
    // endregion

    // region Method: Constructor

    public MessageDialog(Context context) {
        this.context = context;
        setupDialog();
    }

    private final void setupDialog() {
        this.dialog = new Dialog(this.context);
        // The feature has to be requested before setContentView, or the platform throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.dialog_alert, null, false);

        this.dialog.setContentView(this.binding.getRoot());

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window stretches across the screen. The change takes effect only once the
        // attributes are set back on the window below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // New dialogs start with only the confirm button visible. Callers who want a cancel button
        // call setCancelVisible(true).
        setCancelVisible(false);
        bindConfirmButton();
        bindCancelButton();
        setupExtras();

        ViewStyler.Companion.applyStyle(this.context, this.binding.footerLayout);
        // If the context is not a running AppCompatActivity, the dialog is built but never shown,
        // and no method of this class shows it later.
        if (this.context instanceof AppCompatActivity && !((AppCompatActivity) this.context).isFinishing()) {
            this.dialog.show();
        }
    }

    private final void setupExtras() {
    }

    // endregion

    // region Method: Cancel button

    private final void bindCancelButton() {
        this.binding.primaryButton.setOnClickListener(view -> onCancelClicked(this, view));
    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still on screen.
     */
    private static final void onCancelClicked(MessageDialog self, View it) {
        if (self.dismissListener != null) {
            self.dismissListener.onDismiss(false);
        }

        self.dialog.dismiss();
    }
    // endregion

    // region Method: Ok button

    private final void bindConfirmButton() {
        this.binding.secondaryButton.setOnClickListener(view -> onConfirmClicked(this, view));
    }

    private static final void onConfirmClicked(MessageDialog self, View it) {
        if (self.dismissListener != null) {
            self.dismissListener.onDismiss(true);
        }

        self.dialog.dismiss();
    }
    // endregion

    // region Interface

    public interface DismissListener {
        void onDismiss(boolean confirmed);
    }

    // endregion

    // region Setter

    public final MessageDialog setCancelable(boolean cancel) {
        this.dialog.setCancelable(cancel);
        this.dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Passing false uses WRAP_CONTENT, so the window shrinks to fit its content. Setting the
     * attributes again applies the change even after the dialog has been shown.
     */
    public final MessageDialog setFullWidth(boolean isFullWidth) {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = isFullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return this;
    }

    public final MessageDialog setIcon(int icon) {
        this.binding.iconView.setImageResource(icon);
        this.binding.iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public final MessageDialog setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        bindConfirmButton();
        bindCancelButton();
        return this;
    }

    // Callers pass the short heading through setMessage and the body text through setTitle, so
    // setTitle fills the message view (subtitleText) and setMessage the title view (titleText).
    public final MessageDialog setTitle(int title) {
        this.binding.subtitleText.setText(title);
        return this;
    }

    public final MessageDialog setTitle(String title) {
        this.binding.subtitleText.setText(title);
        return this;
    }

    public final MessageDialog setConfirmText(int text) {
        this.binding.secondaryButton.setText(text);
        return this;
    }

    public final MessageDialog setConfirmText(String text) {
        this.binding.secondaryButton.setText(text);
        return this;
    }

    public final MessageDialog setMessage(String message) {
        this.binding.titleText.setText(message);
        return this;
    }

    /**
     * The confirm button is visible in both branches. Only the cancel button is switched between
     * VISIBLE and GONE.
     */
    public final MessageDialog setCancelVisible(boolean show) {
        if (show) {
            this.binding.secondaryButton.setVisibility(View.VISIBLE);
            this.binding.primaryButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.secondaryButton.setVisibility(View.VISIBLE);
            this.binding.primaryButton.setVisibility(View.GONE);
        }
        return this;
    }

    // endregion

    // region Companion object
    public static final class DialogFactory {
        private DialogFactory() {
        }

        /**
         * Returns the dialog so that the caller can close it: cancelable and
         * cancel-on-touch-outside are both off, so neither back nor tapping outside closes it.
         */
        public final Dialog showProgressDialog(Context context, String title) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_progress);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
            // A dim amount of 0 leaves the screen behind undarkened, unlike the 0.4 the other
            // factory dialogs use.
            window.setDimAmount(0.0F);
            window.setWindowAnimations(R.style.DialogAnimation);
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(title);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }

            return dialog;
        }

        /**
         * Has the same window setup as showProgressDialog, except that the layout is data-bound
         * and the background is dimmed to 0.4.
         */
        public final Dialog showOrderProgressDialog(Context context, String title) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated through data binding so the layout's binding loads its GIF.
            ViewDataBinding progressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_order_progress, null, false);
            dialog.setContentView(progressBinding.getRoot());
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
            window.setDimAmount(0.4F);
            window.setWindowAnimations(R.style.DialogAnimation);
            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(title);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }

            return dialog;
        }

        /**
         * Shows a form that cannot be cancelled, prefilled from the stored user. The only way
         * shown here to close it is a valid submit through onSurveySubmit, which then passes the
         * form data to responseListener.
         */
        public final Dialog showUserDetailsDialog(Context context, final ResponseCallback responseListener) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            final UserFormBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_survey_user_details, null, false);

            dialog.setContentView(binding.getRoot());
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
            window.setDimAmount(0.4F);
            window.setWindowAnimations(R.style.DialogAnimation);

            // Prefills the form's fields through the layout's bound user variable.
            binding.setUser(new PreferenceStore(context).getUser());

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                dialog.show();
            }

            // The lambda captures the binding, context, dialog and listener, so the submit handler
            // works on exactly the dialog built here.
            binding.saveButton.setOnClickListener(view -> onSurveySubmit(binding, context, dialog, responseListener, view));

            return dialog;
        }

        /**
         * Checks three inputs in a fixed order, and only the first empty one gets an error
         * message, so a form with several empty fields reports one error per tap. When all three
         * have text, their strings go into postData under firstName, lastName and age.
         */
        private static final void onSurveySubmit(UserFormBinding binding, Context context, Dialog dialog, ResponseCallback listener, View it) {
            try {
                JSONObject postData = new JSONObject();
                boolean valid = true;
                // String.valueOf turns a null text into the four-character string "null", so the
                // check treats a null text as filled rather than empty.
                if (String.valueOf(binding.emailInput.getText()).length() == 0) {
                    binding.emailLayout.setError(context.getString(R.string.please_enter_your_first_name));
                    valid = false;
                } else if (String.valueOf(binding.phoneInput.getText()).length() == 0) {
                    binding.phoneLayout.setError(context.getString(R.string.please_enter_your_last_name));
                    valid = false;
                } else if (String.valueOf(binding.nameInput.getText()).length() == 0) {
                    binding.nameLayout.setError(context.getString(R.string.please_enter_your_age));
                    valid = false;
                } else {
                    postData.put("firstName", String.valueOf(binding.emailInput.getText()));
                    postData.put("lastName", String.valueOf(binding.phoneInput.getText()));
                    postData.put("age", String.valueOf(binding.nameInput.getText()));
                }

                // Only close and report when every field was filled in
                if (valid) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The dialog is dismissed even when no listener was given, and the entered
                        // data is then dropped.
                        listener.response(postData);
                    }
                }
            } catch (Throwable throwable) {
                // sneakyThrow never returns. The throw keyword is only there to satisfy the
                // compiler's control-flow check, while the original exception, including a checked
                // JSONException from put, reaches the caller unwrapped.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions (such as JSONException) without wrapping them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // endregion
}

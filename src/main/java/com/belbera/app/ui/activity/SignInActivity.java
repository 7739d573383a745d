/*
 * Signs a user in with a phone number and a one-time code. onClick checks the number and posts it
 * to the register endpoint, and response receives every reply. An "SFD" reply from register
 * reveals the code input and starts a 60-second resend countdown. An "SFD" reply from verify logs
 * the login and opens the delivery pin code sheet, whose choice leads to HomeActivity. Any other
 * reply from either endpoint shows a message. The countdown's state lives in countDownTimer and
 * timerRunning, which cancelTimer reads both after a successful verify and in onDestroy.
 */
package com.belbera.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.belbera.app.controller.AnalyticsLogger;
import com.belbera.app.controller.ApiRequest;
import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;

import app.ui.sheet.AppUtils;
import app.ui.sheet.DeliveryPincodeSheet;
import app.ui.sheet.MessageDialog;
import app.ui.sheet.FileUtils;

import app.ui.binding.OtpFormBinding;

import in.aabhasjindal.otptextview.OTPListener;

import app.ui.listener.ResponseCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInActivity extends BaseActivity implements ApiRequest.ResponseCallback {
    private CountDownTimer countDownTimer;
    public Map<Integer, View> viewCache;
    private OtpFormBinding binding;
    /**
     * True from the timer's ticks until onFinish; cancelTimer checks it so a timer that already
     * ended or never started is left alone.
     */
    private boolean timerRunning;

    public SignInActivity()
    {
        viewCache = new LinkedHashMap<>();
    }

    private void cancelTimer()
    {
        if (countDownTimer != null && timerRunning) countDownTimer.cancel();
    }

    private void sendRegisterRequest()
    {
        new ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/user/registerUserV2")
                .setJsonBody(buildRegisterJson())
                .setCallback(this)
                .execute();
    }

    private void verifyOtp()
    {
        new ApiRequest()
                .setContext(this)
                .setEndpoint("https://api.store.example/api/user/verifyOTP")
                .setJsonBody(buildVerifyOtpJson())
                .setCallback(this)
                .execute();
    }

    private JSONObject buildVerifyOtpJson()
    {
        JSONObject object = new JSONObject();
        try {
            // Pairs the code typed in otpView with whatever the phone field holds now, so if the
            // field was edited after the code was sent, the new text is sent.
            object.put("otp", this.binding.otpView.getOTP());
            object.put("phone", String.valueOf(this.binding.phoneInput.getText()));
            return object;
        } catch (JSONException e) {
            // sneakyThrow always throws, so this throw only marks the path as ending for the
            // compiler; the JSONException propagates unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void openHome()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        AppUtils.actions.applyNewTaskFlags(intent);
        startActivity(intent);
        // finish takes sign-in off the back stack, so going back from home does not return to this
        // screen.
        finish();
    }

    private JSONObject buildRegisterJson()
    {
        JSONObject object = new JSONObject();
        try {
            object.put("phone", String.valueOf(binding.phoneInput.getText()));
            object.put("registeredWith", "phone");
            return object;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private boolean validatePhone() {
        // An empty field and a number rejected by isValidPhone both set the same error on
        // phoneLayout and stop the request.
        if (String.valueOf(binding.phoneInput.getText()).length() == 0 || !FileUtils.companion.isValidPhone(String.valueOf(binding.phoneInput.getText())))
        {
            binding.phoneLayout.setError(getString(R.string.please_enter_your_mobile_number));
            return false;
        }
        return true;
    }

    private void setupListeners()
    {
        binding.submitButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);
        binding.btnReSend.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        // Typing in the code view disables the resend button, and it is enabled again once all
        // digits are entered.
        binding.otpView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                binding.resendButton.setEnabled(false);
            }

            @Override
            public void onOTPComplete(String otp) {
                binding.resendButton.setEnabled(true);
            }
        });
        setupResendButton();
    }

    private void setupResendButton()
    {
        AppUtils.actions.attachFadeListeners(binding.btnReSend);
    }

    private void initScreen()
    {
        new AnalyticsLogger().withContext(this).trackScreenView("SignPage", SignInActivity.class);
        enableBackNavigation(true);
        setupListeners();
        // The screen starts with only the phone form and the submit button; the code input appears
        // after a successful register reply.
        showOtpInput(false);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            // Sign-in and resend share one path: both validate the number and send the register
            // request again, and a success reply to it starts a new countdown.
            case R.id.btnSignIn:
                if (!validatePhone()) return;
                sendRegisterRequest();
                break;
            case R.id.btnReSend:
                if (!validatePhone()) return;
                sendRegisterRequest();
                break;
            // Verify sends without validating the phone field.
            case R.id.btnVerifyOtp:
                verifyOtp();
                break;
            case R.id.btnTermsCondition:
                Intent intent = new Intent(this, PageContentActivity.class);
                intent.putExtra("pageType", 6);
                startActivity(intent);
                break;
        }
    }

    private void showPinCodeDialog()
    {
        DeliveryPincodeSheet pincodeSheet = new DeliveryPincodeSheet().setResponseListener(new ResponseCallback() {
            @Override
            public void response(Object result) {
                // A null result from the sheet does nothing here.
                if (result != null)
                {
                    PinCode pinCode = (PinCode) result;
                    // The chosen pin code is saved as the default and the first-launch flag is set
                    // before the branch below, so both are stored even when the area is not
                    // served.
                    getPreferenceStore().setDefaultPincode(pinCode);
                    getPreferenceStore().setFirstLaunch(true);
                    // A PinCode without a code id means the area is not served: the dialog
                    // explains this, and dismissing it still opens home, so both branches end at
                    // HomeActivity.
                    if (pinCode.getCodeID() != null)
                    openHome();
                    else new MessageDialog(SignInActivity.this).setCancelable(false).setMessage("Delivery Area unavailable")
                            .setTitle("Currently we are not providing service in your entered pincode.")
                            .setDismissListener(new MessageDialog.DismissListener() {
                                @Override
                                public void onDismiss(boolean open) {
                                    openHome();
                                }
                            });
                }
            }
        });
        // Not cancelable, so the sheet can only be closed by choosing a pin code.
        pincodeSheet.setCancelable(false);
        pincodeSheet.showNow(getSupportFragmentManager(), getString(R.string.write_a_review));
    }

    private void showOtpInput(boolean show)
    {
        if (show)
        {
            binding.otpLayout.setVisibility(View.VISIBLE);
            binding.submitButton.setVisibility(View.GONE);
            binding.otpView.requestFocusOTP();
        }
        else
        {
            binding.otpLayout.setVisibility(View.GONE);
            binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    private void startResendTimer()
    {
        // Counts down 60 000 ms in ticks of 1 000 ms.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerRunning = true;
                binding.btnReSend.setEnabled(false);
                binding.btnReSend.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.colorGreyDark));
                binding.contentLayout.setVisibility(View.VISIBLE);
                // Integer division truncates: for example, with 59 999 ms left, seconds is 59 and
                // minutes is 0, so the text reads ":  00:59".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds %= 60;
                binding.timerText.setText(":  " + String.format("%02d", minutes) +
                        ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // Ends the countdown by enabling resend again, restoring the accent color and
                // hiding the timer row.
                timerRunning = false;
                binding.btnReSend.setEnabled(true);
                binding.btnReSend.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.colorAccent));
                binding.contentLayout.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in);
        setupToolbar();
        setTitle(getString(R.string.sign_in));
        initScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the binding after the activity is
        // destroyed.
        cancelTimer();
    }

    @Override
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public <T> void response(String url, String response, T data) {
        // Replies that arrive after the activity has begun finishing are ignored.
        if (isFinishing()) return;
        String message;
        // Both the URL and the "SFD" reply are compared without regard to case.
        if ("https://api.store.example/api/user/registerUserV2".equalsIgnoreCase(url))
        {
            if ("SFD".equalsIgnoreCase(response))
            {
                showOtpInput(true);
                startResendTimer();
                message = null;
            }
            else
            {
                // Any register reply other than "SFD" is shown as a connection problem.
                message = getString(R.string.please_check_your_internet_connect);
            }
        }
        else if ("https://api.store.example/api/user/verifyOTP".equalsIgnoreCase(url))
        {
            if ("SFD".equalsIgnoreCase(response))
            {
                AppUtils.actions.showToast(this, getString(R.string.login_successfully));
                // Stops the resend countdown, since no further code is needed once the code is
                // accepted.
                cancelTimer();
                new AnalyticsLogger().withContext(this).trackLogin("normal", String.valueOf(binding.phoneInput.getText()), FileUtils.companion.getDeviceId());
                showPinCodeDialog();
                message = null;
            }
            else
            {
                message = "Entered otp is wrong. Please enter correct otp and try again.";
            }
        }
        else
        {
            // Replies from any other endpoint show no message.
            message = null;
        }

        if (message != null) showMessage(message);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

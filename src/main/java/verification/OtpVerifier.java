package verification;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Gets the device's push token and hands it to the listener once. Guest login, sign-up and the
 * OTP check send it as refreshToken, so nothing goes out until the token has arrived.
 */
public final class OtpVerifier {
    public OtpVerifier(Context context, OtpTokenListener listener) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                listener.onTokenReceived(task.getResult());
            }
        });
    }

    public interface OtpTokenListener {
        void onTokenReceived(String token);
    }
}

// Stand-in for OtpView's OTPListener (in.aabhasjindal.otptextview, not served).
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** Called on every change the user makes to the entered code. */
    void onInteractionListener();

    /** Called when the code has all its digits. */
    void onOTPComplete(String otp);
}

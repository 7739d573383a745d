// Stand-in for OtpView's OtpTextView (in.aabhasjindal.otptextview, not served): one digit field of the
// code's length (XML `app:length`, 4 unless set; `app:otp` presets the code) that reports each change
// and the completed code to its OTPListener.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {
    private final EditText input;
    private int length = 4;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String preset = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("length".equals(attrs.getAttributeName(i))) length = Math.max(1, attrs.getAttributeIntValue(i, length));
                else if ("otp".equals(attrs.getAttributeName(i))) preset = attrs.getAttributeValue(i);
            }
        }
        // The library draws a separate box for each digit, while this stub uses one spaced
        // EditText whose hint shows one dash per digit.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.5f);
        input.setHint(new String(new char[length]).replace('\0', '-'));
        if (preset != null) input.setText(preset);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) return;
                otpListener.onInteractionListener();
                if (s.length() == length) otpListener.onOTPComplete(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The digits entered so far. */
    public String getOTP() {
        return input.getText().toString();
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    /** Puts the focus on the code field so typing goes there. */
    public void requestFocusOTP() {
        input.requestFocus();
        input.setSelection(input.length());
    }
}

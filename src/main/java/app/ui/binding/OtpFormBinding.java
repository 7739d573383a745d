/*
 * Declares the base binding for a phone and one-time-code form. The constructor receives its
 * eleven views, among them the phone input and its layout, a terms checkbox, an OtpTextView, a
 * timer text and two resend controls, and exposes each as a public final field. It declares no
 * data variables, so code using it reads and writes these views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpFormBinding extends ViewDataBinding {
    protected OtpFormBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,TextView btnReSend,MaterialButton submitButton,TextView subtitleText,MaterialButton resendButton
             ,AppCompatCheckBox termsCheckBox,TextInputEditText phoneInput,TextInputLayout phoneLayout
             ,LinearLayout otpLayout,LinearLayout contentLayout,OtpTextView otpView,TextView timerText) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.btnReSend=btnReSend;
        this.submitButton=submitButton;
        this.subtitleText=subtitleText;
        this.resendButton=resendButton;
        this.termsCheckBox=termsCheckBox;
        this.phoneInput=phoneInput;
        this.phoneLayout=phoneLayout;
        this.otpLayout=otpLayout;
        this.contentLayout=contentLayout;
        this.otpView=otpView;
        this.timerText=timerText;


    }
         /**
          * btnReSend is a TextView and resendButton is a MaterialButton. They are separate views,
          * so changing the state of one leaves the other as it was.
          */
         public final TextView btnReSend;
           public final MaterialButton submitButton;
         
           public final TextView subtitleText;
         
           public final MaterialButton resendButton;
         
           public final AppCompatCheckBox termsCheckBox;
         
           public final TextInputEditText phoneInput;
         
           public final TextInputLayout phoneLayout;
         
           public final LinearLayout otpLayout;
         
           public final LinearLayout contentLayout;
         
           public final OtpTextView otpView;
         
           public final TextView timerText;
         
    
}

/*
 * Declares the base binding for a profile edit form. The constructor takes a save button, five
 * text inputs with their five TextInputLayouts, and a rounded avatar image, and keeps each in a
 * public final field. One User variable lives in the protected user field, which a subclass fills
 * by implementing setUser; there is no getter here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.User;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileFormBinding extends ViewDataBinding {
    protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,MaterialButton saveButton,TextInputEditText nameInput,TextInputEditText mobileInput,TextInputEditText emailInput
             ,TextInputEditText cityInput,TextInputEditText pinInput,RoundedImageView avatarImage,TextInputLayout nameLayout
             ,TextInputLayout mobileLayout,TextInputLayout emailLayout,TextInputLayout cityLayout,TextInputLayout pinLayout) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.saveButton=saveButton;
        this.nameInput=nameInput;
        this.mobileInput=mobileInput;
        this.emailInput=emailInput;
        this.cityInput=cityInput;
        this.pinInput=pinInput;
        this.avatarImage=avatarImage;
        // Each input has a matching layout field: nameInput with nameLayout, and likewise for
        // mobile, email, city and pin. Code that checks an input can therefore show an error on
        // that input's TextInputLayout.
        this.nameLayout=nameLayout;
        this.mobileLayout=mobileLayout;
        this.emailLayout=emailLayout;
        this.cityLayout=cityLayout;
        this.pinLayout=pinLayout;


    }
         public final MaterialButton saveButton;
           public final TextInputEditText nameInput;
         
           public final TextInputEditText mobileInput;
         
           public final TextInputEditText emailInput;
         
           public final TextInputEditText cityInput;
         
           public final TextInputEditText pinInput;
         
           public final RoundedImageView avatarImage;
         
           public final TextInputLayout nameLayout;
         
           public final TextInputLayout mobileLayout;
         
           public final TextInputLayout emailLayout;
         
           public final TextInputLayout cityLayout;
         
           public final TextInputLayout pinLayout;
         
    
        protected User user;
                
        public abstract void setUser(com.belbera.app.ui.model.User user);
}

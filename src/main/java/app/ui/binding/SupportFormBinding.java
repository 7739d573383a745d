/*
 * Abstract data-binding base for a support form. The constructor stores the submit button, three
 * text inputs with their TextInputLayouts, and a WebView in public final fields, and it binds no
 * variables. A subclass locates the views and must pass them in the constructor's exact order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SupportFormBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnSubmit;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTitle;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editMobile;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editMessage;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutInputMessage;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutInputMobile;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout layoutInputTitle;

    @NonNull
    public final android.webkit.WebView webView;

    protected SupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnSubmit
        , com.google.android.material.textfield.TextInputEditText editTitle
        , com.google.android.material.textfield.TextInputEditText editMobile
        , com.google.android.material.textfield.TextInputEditText editMessage
        , com.google.android.material.textfield.TextInputLayout layoutInputMessage
        , com.google.android.material.textfield.TextInputLayout layoutInputMobile
        , com.google.android.material.textfield.TextInputLayout layoutInputTitle
        , android.webkit.WebView webView
    ) {

        // Title, mobile and message each have an edit field and a layout. The layouts arrive in
        // message, mobile, title order, the reverse of the edits, so a caller that breaks this
        // order binds the wrong layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.editTitle = editTitle;
        this.editMobile = editMobile;
        this.editMessage = editMessage;
        this.layoutInputMessage = layoutInputMessage;
        this.layoutInputMobile = layoutInputMobile;
        this.layoutInputTitle = layoutInputTitle;
        this.webView = webView;
    }

}

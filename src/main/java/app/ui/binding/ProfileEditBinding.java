/*
 * Binds a profile form to a User and to the User's image Media: five text inputs get user values,
 * and the avatar loads the image URL with a default drawable. The User is observed in slot 0 and
 * its current image in slot 1. executeBindings re-registers slot 1 each time it rereads the image,
 * so a new image object is followed without a separate setter. Each observed property sets its own
 * dirty bit, and each view is written only when a guard containing that bit matches.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.sheet.BindingAdapters;

public class ProfileEditBinding extends ProfileFormBinding {
    /**
     * There are no includes; five id'd input layouts and the submit button map to indices 7 to 12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutInputFirstName, 7);
        sViewsWithIds.put(R.id.layoutInputLastName, 8);
        sViewsWithIds.put(R.id.layoutInputEmail, 9);
        sViewsWithIds.put(R.id.layoutGstNo, 10);
        sViewsWithIds.put(R.id.inputLayoutMobile, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Bits are 1 for User replaced, 2 for User property 129 or Media replaced, 4 for 109, 8 for
     * 139, 16 for 99, 32 for 120, 64 for 160, 128 for Media property 154 and 256 for
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 2 gives slot 0 to the User and slot 1 to the Media taken from it.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[12]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[6]
                , (RoundedImageView) bindings[1]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[9]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[8]);

        this.nameInput.setTag(null);
        this.mobileInput.setTag(null);
        this.emailInput.setTag(null);
        this.cityInput.setTag(null);
        this.pinInput.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the invalidate bit. It alone passes every guard and is the only trigger for
            // the setup of the inputs and the avatar.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeUser((com.belbera.app.ui.model.User) object, fieldId);
                break;
            case 1:
                result = this.onChangeMedia((com.belbera.app.ui.model.Media) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeUser(com.belbera.app.ui.model.User User, int fieldId) {
        boolean handled;
        // The ids map to guards as follows: 109 first name (261), 139 last name (265), 99 email
        // (273), 120 GST number (289), 160 mobile (321) and 129 the image (387). Unknown ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else if (fieldId == 129) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 109) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            handled = true;
        } else if (fieldId == 139) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            handled = true;
        } else if (fieldId == 99) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            handled = true;
        } else if (fieldId == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            handled = true;
        } else if (fieldId == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private boolean onChangeMedia(com.belbera.app.ui.model.Media Media, int fieldId) {
        boolean handled;
        // Media replaced uses bit 2, the same bit as User property 129, so both reach only the 387
        // image guard; property 154 sets 128, which is also inside 387.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            handled = true;
        } else if (fieldId == 154) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setUser(User User) {
        this.updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the User can be set from outside; the Media is always derived from it in
        // executeBindings.
        if (289 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        com.belbera.app.ui.model.User user = this.user;
        String firstName = null;
        String lastName = null;
        String email = null;
        String gstNo = null;
        String mobile = null;
        String imageUrl = null;

        // 511 is all nine bits, and each inner guard is 256 | 1 | that property's own bit. For
        // example, a change to property 99 (16) gives 273, so only the email is reread.
        if ((dirtyFlags & 511L) != 0L) {
            if ((dirtyFlags & 261L) != 0L && user != null) {
                firstName = user.getFirstName();
            }

            if ((dirtyFlags & 265L) != 0L && user != null) {
                lastName = user.getLastName();
            }

            if ((dirtyFlags & 273L) != 0L && user != null) {
                email = user.getEmail();
            }

            // Slot 1 is re-registered even when the user or image is null, which drops the
            // listener on a previous Media.
            if ((dirtyFlags & 387L) != 0L) {
                com.belbera.app.ui.model.Media image = null;
                if (user != null) {
                    image = user.getImage();
                }
                this.updateRegistration(1, image);
                if (image != null) {
                    imageUrl = image.getMediaURL();
                }
            }

            if ((dirtyFlags & 289L) != 0L && user != null) {
                gstNo = user.getGstNo();
            }

            if ((dirtyFlags & 321L) != 0L && user != null) {
                mobile = user.getMobile();
            }
        }

        // Values reach the views as follows: email into nameInput, first name into mobileInput,
        // GST number into emailInput, last name into cityInput and mobile into pinInput.
        if ((dirtyFlags & 273L) != 0L) {
            BindingAdapters.setTextForView(this.nameInput, email);
        }

        if ((dirtyFlags & 256L) != 0L) {
            // Runs only on invalidate: enables error clearing on text change for all five inputs
            // and calls setImageAnimated on the avatar.
            Boolean enabled = Boolean.TRUE;
            BindingAdapters.clearErrorOnTextChange(this.nameInput, enabled);
            BindingAdapters.clearErrorOnTextChange(this.mobileInput, enabled);
            BindingAdapters.clearErrorOnTextChange(this.emailInput, enabled);
            BindingAdapters.clearErrorOnTextChange(this.cityInput, enabled);
            BindingAdapters.clearErrorOnTextChange(this.pinInput, enabled);
            BindingAdapters.setImageAnimated(this.avatarImage, true);
        }

        if ((dirtyFlags & 261L) != 0L) {
            BindingAdapters.setTextForView(this.mobileInput, firstName);
        }

        if ((dirtyFlags & 289L) != 0L) {
            BindingAdapters.setTextForView(this.emailInput, gstNo);
        }

        if ((dirtyFlags & 265L) != 0L) {
            BindingAdapters.setTextForView(this.cityInput, lastName);
        }

        if ((dirtyFlags & 321L) != 0L) {
            BindingAdapters.setTextForView(this.pinInput, mobile);
        }

        if ((dirtyFlags & 387L) != 0L) {

            // A null imageUrl, from a missing user or image, is passed through unchanged, with the
            // default_profile drawable as the next argument.
            BindingAdapters.loadImage(this.avatarImage, imageUrl, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.default_profile), 0L);
        }
    }
}

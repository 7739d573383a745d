/*
 * Binds a User to a form made of three text inputs, their input layouts, a title, a submit button
 * and a logo image. setUser and observed field changes OR bits into dirtyFlags. executeBindings
 * takes the bits and writes first and last name into two of the inputs. On a full refresh it also
 * attaches clearErrorOnTextChange to all three inputs and starts the logo image load. Bit 1 means
 * a new User, bits 2 and 4 follow fields 109 and 139, and bit 8 is the full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.content.res.AppCompatResources;

public class UserDetailsBinding extends UserFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These five views have ids but no binding tags. They take indices 5 to 9, after the root
        // at 0, the logo at 1 and the three tagged inputs at 2 to 4, which gives the 10 slots
        // passed to mapBindings.
        viewsWithIds.put(R.id.txtTitle, 5);
        viewsWithIds.put(R.id.layoutInputFirstName, 6);
        viewsWithIds.put(R.id.layoutInputLastName, 7);
        viewsWithIds.put(R.id.inputLayoutDob, 8);
        viewsWithIds.put(R.id.btnSubmit, 9);
    }

    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final AppCompatImageView logoImage;
    /**
     * Replaced with 8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public UserDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private UserDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Array slots are passed in the parent constructor's parameter order: button 9, inputs 4,
        // 2 and 3, input layouts 8, 6 and 7, and title 5.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[9],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[3],
                (TextInputLayout) bindings[8],
                (TextInputLayout) bindings[6],
                (TextInputLayout) bindings[7],
                (TextView) bindings[5]);
        // Clears the binding tags of the three tagged inputs after the parent has stored them.
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.logoImage = (AppCompatImageView) bindings[1];
        this.logoImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * fieldId 109 sets bit 2, which feeds the first-name mask 11. fieldId 139 sets bit 4, which
     * feeds the last-name mask 13. fieldId 0 sets bit 1, which is in both masks. Unknown ids
     * return false.
     */
    private boolean onUserChanged(User user, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 109) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUser(User user) {
        // Moves the change listener to the new User so its field changes arrive in onFieldChange
        // with slot 0.
        this.updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 289 is the same id passed to notifyPropertyChanged in setUser. Other ids return false.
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
        String userLastName = null;
        String userFirstName = null;
        User user;
        // Bits are copied and reset under the lock, so changes made during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        user = this.user;

        if ((dirtyFlags & 15L) != 0L) {

            // 11 is 8, 2 and 1. A null user leaves the first name null.
            if ((dirtyFlags & 11L) != 0L) {
                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                }
            }
            // 13 is 8, 4 and 1. A null user leaves the last name null.
            if ((dirtyFlags & 13L) != 0L) {
                if (user != null) {
                    // read user.lastName
                    userLastName = user.getLastName();
                }
            }
        }
        // Bit 8 is set only by invalidateAll, so these listeners and the image load run on a full
        // refresh and not on every User change. Each later invalidateAll runs them again.
        if ((dirtyFlags & 8L) != 0L) {

            BindingAdapters.clearErrorOnTextChange(this.nameInput, true);
            BindingAdapters.clearErrorOnTextChange(this.emailInput, true);
            BindingAdapters.clearErrorOnTextChange(this.phoneInput, true);
            // Passes a fixed image address, the app_logo_small drawable resolved through
            // AppCompatResources from the view's context, and 0L.
            BindingAdapters.loadImage(this.logoImage,
                    "https://upload.wikimedia.org/wikipedia/commons/thumb/0/04/Thank-you-transparent.svg/600px-Thank-you-transparent.svg.png",
                    AppCompatResources.getDrawable(this.logoImage.getContext(), R.drawable.app_logo_small), 0L);
        }
        if ((dirtyFlags & 11L) != 0L) {
            // The first name is written to emailInput and the last name to phoneInput.
            BindingAdapters.setTextForView(this.emailInput, userFirstName);
        }
        if ((dirtyFlags & 13L) != 0L) {
            BindingAdapters.setTextForView(this.phoneInput, userLastName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only bit 8, which every mask contains.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the User, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return onUserChanged((User) object, fieldId);
    }
}

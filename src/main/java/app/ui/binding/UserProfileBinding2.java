/*
 * Binds a user profile: an avatar, username, mobile and email texts, and a settings list fed by a
 * SettingAdapter. Slot 0 watches the User and slot 1 the user's current image Media, which
 * executeBindings re-registers whenever the avatar part is rebuilt. Setters and change callbacks
 * set bits in dirtyFlags. executeBindings takes and clears those bits and refreshes only the views
 * whose mask they hit, with bit 128 as the full-rebind bit shared by every mask.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SettingAdapter;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserProfileBinding2 extends BaseUserBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final RoundedImageView avatarImage;
    private final TextView usernameText;
    private final TextView mobileText;
    private final TextView emailText;
    private final RecyclerView relatedList;

    // bit set of bound properties that still need to be rebound
    private long dirtyFlags = -1L;

    public UserProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two registration slots: 0 for the user and 1 for its image.
        super(bindingComponent, root, 2);

        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.avatarImage = (RoundedImageView)bindings[1];
        this.avatarImage.setTag(null);
        this.usernameText = (TextView)bindings[2];
        this.usernameText.setTag(null);
        this.mobileText = (TextView)bindings[3];
        this.mobileText.setTag(null);
        this.emailText = (TextView)bindings[4];
        this.emailText.setTag(null);
        this.relatedList = (RecyclerView)bindings[5];
        this.relatedList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * User ids map to bits: 0 to 1, 129 to 2, 292 to 8, 160 to 16 and 99 to 32. Other ids return
     * false.
     */
    private boolean onChangeUser(User user, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
                return true;
            }

        }
        else
            if(fieldId == 129)
            {
                synchronized(this)
                {
                    dirtyFlags |= 2L;
                    return true;
                }

            }
        else
            if(fieldId == 292)
            {
                synchronized(this)
                {
                    dirtyFlags |= 8L;
                    return true;
                }

            }
        else
            if(fieldId == 160)
            {
                synchronized(this)
                {
                    dirtyFlags |= 16L;
                    return true;
                }

            }
        else
            if(fieldId == 99)
            {
                synchronized(this)
                {
                    dirtyFlags |= 32L;
                    return true;
                }

            }
        return false;
    }

    /**
     * Image id 0 sets bit 2 and 154 sets bit 64; both bits appear only in the avatar mask 0xc3.
     */
    private boolean onChangeImage(Media media, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 2L;
                return true;
            }


        }
        else if(fieldId == 154)
            {
                synchronized(this)
                {
                    dirtyFlags |= 64L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void setUserHandler(SettingAdapter settingAdapter)
    {
        // Bit 4 appears only in the adapter mask 0x84, so a new handler on its own just swaps the
        // list adapter.
        this.userHandler = settingAdapter;
        synchronized(this)
        {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUser(User user)
    {
        // Moves the slot 0 listener to the new user before storing it, so its property changes
        // reach onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setUserHandler((SettingAdapter) variable);
        } else if (289 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps any change that arrives during this pass
            // for the next one.
            this.dirtyFlags = 0;
        }
        SettingAdapter settingHandler = this.userHandler;
        User user = this.user;
        String userEmail;
        String mediaMediaURL;
        String userMobile;
        String userName;

        // 0xfb is every bit except 4, so the user block is skipped when only the handler changed.
        // The masks are 0xa1 (1, 32, 128) for email, 0xc3 (1, 2, 64, 128) for the avatar, 0x91 (1,
        // 16, 128) for mobile and 0x89 (1, 8, 128) for the username. For example, property 160
        // sets 16, so only the mobile text is rebuilt.
        if (((dirtyFlags & 0xfbL) != 0)) {
            userEmail = ((dirtyFlags & 0xa1L) != 0 && user != null) ? user.getEmail() : null;
            if (((dirtyFlags & 0xc3L) != 0)) {
                Media media = ((user != null) ? user.getImage() : null);
                // Keeps slot 1 on the user's current image, so replacing that image moves the
                // listener.
                updateRegistration(1, media);
                mediaMediaURL = ((media != null) ? media.getMediaURL() : null);
            } else {
                mediaMediaURL = null;
            }
            // When its mask is hit, the mobile value is the fixed prefix joined to whatever
            // getMobile returns.
            userMobile = ((dirtyFlags & 0x91L) != 0) ? "+91 " + ((user != null) ? user.getMobile() : null) : null;
            userName = ((dirtyFlags & 0x89L) != 0 && user != null) ? user.getUsername() : null;
        } else {
            userName = null;
            userEmail = null;
            mediaMediaURL = null;
            userMobile = null;
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            ImageView imageView = this.avatarImage;
            // The avatar always uses app_logo as its placeholder and passes a zero timestamp.
            BindingAdapters.loadImage(imageView, mediaMediaURL, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.app_logo), 0L);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            BindingAdapters.setTextForView(this.usernameText, userName);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            BindingAdapters.setTextForView(this.mobileText, userMobile);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            BindingAdapters.setTextForView(this.emailText, userEmail);
        }
        // Only the handler bit and the full-rebind bit reattach the adapter.
        if ((dirtyFlags & 0x84L) != 0) {
            this.relatedList.setAdapter(settingHandler);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to onChangeUser and slot 1 to onChangeImage; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeImage((Media) object, fieldId);
        }
        return onChangeUser((User) object, fieldId);
    }
}

/*
 * Fills the profile image, name, mobile, email and two section lists from the User, the user's
 * image Media and two adapters. The setters and onFieldChange only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The User is observed as local field 0 and its image as local
 * field 1, so a change reported by either object refreshes the affected views even without a new
 * setter call.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Media;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.adapter.SettingAdapter;
import app.ui.sheet.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

public class UserProfileBindingImpl extends UserProfileBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 7);
        sViewsWithIds.put(R.id.txtBuild, 8);
    }
    // views
    private final RelativeLayout layoutRoot;
    private final RoundedImageView imgProfile;
    private final TextView txtName;
    private final TextView txtMobile;
    private final TextView txtEmail;
    private final RecyclerView sectionOneList;
    private final RecyclerView sectionTwoList;
    /**
     * The bits are 0x1 for the whole user, 0x2 for the image, 0x4 and 0x8 for the section two and
     * section one adapters, and 0x100 for a full invalidation. By the masks below, 0x10 affects
     * only the name, 0x20 the mobile, 0x40 the email and 0x80 the image.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots with no included layouts: indexes 1 to 6 are the bound views, 7 and 8 come
        // from the id map, and 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 holds the User and slot 1 its image Media, and both are
        // registered through updateRegistration.
        super(bindingComponent, root, 2, (LinearLayout) bindings[7], (TextView) bindings[8]);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.imgProfile = (RoundedImageView) bindings[1];
        this.imgProfile.setTag(null);
        this.txtName = (TextView) bindings[2];
        this.txtName.setTag(null);
        this.txtMobile = (TextView) bindings[3];
        this.txtMobile.setTag(null);
        this.txtEmail = (TextView) bindings[4];
        this.txtEmail.setTag(null);
        this.sectionOneList = (RecyclerView) bindings[5];
        this.sectionOneList.setTag(null);
        this.sectionTwoList = (RecyclerView) bindings[6];
        this.sectionTwoList.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so this one bit refreshes
            // every view and both lists.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeMedia((Media) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each reported property id to the bit of the views that depend on it, and id 0 sets 0x1
     * as setUser does. For example, id 292 sets 0x10, which only the name mask 0x111 contains, so
     * only the name is rebuilt. Unlisted ids return false and leave the mask unchanged.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 292) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change to the image object itself (id 0) reuses bit 0x2, and id 154 sets 0x80. Both fall
     * only under the image mask 0x183, so just the profile picture reloads.
     */
    private boolean onChangeMedia(Media Media, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSectionTwoAdapter(SettingAdapter sectionTwoAdapter) {
        this.sectionTwoAdapter = sectionTwoAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSectionOneAdapter(SettingAdapter sectionOneAdapter) {
        this.sectionOneAdapter = sectionOneAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setUser(User user) {
        // Moves the observation in slot 0 to the new user before the field changes, so change
        // events from the previous user stop reaching onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(289);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 9, 14 and 289 match the ones each setter passes to notifyPropertyChanged. Any
        // other id returns false, telling the caller that this binding has no such variable.
        if (9 == variableId) {
            setSectionTwoAdapter((SettingAdapter) variable);
        } else if (14 == variableId) {
            setSectionOneAdapter((SettingAdapter) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        SettingAdapter sectionTwoAdapter = this.sectionTwoAdapter;
        SettingAdapter sectionOneAdapter = this.sectionOneAdapter;
        String userEmail = null;
        String userUsername = null;
        boolean userUsernameNotEmpty = false;
        boolean userEmailNotEmpty = false;
        String mediaMediaURL = null;
        String stringPlusUserMobile = null;
        boolean userMobileEmpty = false;

        // 0x1f3 is the union of the four user-derived masks below, so the user is read only when
        // at least one dependent view needs refreshing. The adapter bits 0x4 and 0x8 are left out
        // of it.
        if ((dirtyFlags & 0x1f3L) != 0) {
            if ((dirtyFlags & 0x111L) != 0) {
                if (user != null) {
                    userUsername = user.getUsername();
                }
                userUsernameNotEmpty = !((userUsername != null) ? userUsername.equalsIgnoreCase("") : false);
                // marks which branch of the name text is taken
                dirtyFlags |= userUsernameNotEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (user != null) {
                    userEmail = user.getEmail();
                }
                userEmailNotEmpty = !((userEmail != null) ? userEmail.equalsIgnoreCase("") : false);
            }
            if ((dirtyFlags & 0x183L) != 0) {
                Media userImage = null;
                if (user != null) {
                    userImage = user.getImage();
                }
                // Re-registers slot 1 with the current image, so after setUser the binding watches
                // the new Media rather than the old one.
                updateRegistration(1, userImage);
                if (userImage != null) {
                    mediaMediaURL = userImage.getMediaURL();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                String userMobile = null;
                if (user != null) {
                    userMobile = user.getMobile();
                }
                // Concatenation turns a null mobile into the prefix followed by "null". A null or
                // "" mobile hides the view.
                stringPlusUserMobile = "+91 " + userMobile;
                // For a mobile of 12345 the text becomes "+91 12345" and userMobileEmpty is false,
                // so setViewGone receives false.
                userMobileEmpty = (userMobile != null) ? userMobile.equalsIgnoreCase("") : true;
            }
        }

        String txtNameText = null;
        if ((dirtyFlags & 0x111L) != 0) {
            // An empty username makes userUsernameNotEmpty false, so the name reads "Guest User";
            // any other non-empty username is shown unchanged.
            txtNameText = !userUsernameNotEmpty ? "Guest User" : userUsername;
        }
        if ((dirtyFlags & 0x183L) != 0) {
            // mediaMediaURL stays null when the user or its image is null, and the app logo
            // drawable is passed alongside it.
            BindingAdapters.loadImage(this.imgProfile, mediaMediaURL, AppCompatResources.getDrawable(imgProfile.getContext(), R.drawable.app_logo), 0L);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            BindingAdapters.setTextForView(this.txtName, txtNameText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            BindingAdapters.setViewGone(this.txtMobile, userMobileEmpty);
            BindingAdapters.setTextForView(this.txtMobile, stringPlusUserMobile);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Email passes its not-empty flag to setViewVisible, whereas mobile passes its empty
            // flag to setViewGone.
            BindingAdapters.setViewVisible(this.txtEmail, userEmailNotEmpty);
            BindingAdapters.setTextForView(this.txtEmail, userEmail);
        }

        // Each list gets its adapter again only after its own setter ran (0x8 or 0x4) or after a
        // full invalidation, so user changes never touch the adapters.
        if ((dirtyFlags & 0x108L) != 0) {
            this.sectionOneList.setAdapter(sectionOneAdapter);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.sectionTwoList.setAdapter(sectionTwoAdapter);
        }
    }
}

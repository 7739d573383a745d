/*
 * Binds one Address to a card of two icons and four text views. Setters and change callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes only the views whose mask overlaps them. Bit 1 means the whole
 * address was replaced, bits 2, 4 and 8 are single field changes, and bit 16 is the full refresh
 * that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Address;
import com.fortuneonline.app.R;

public class AddressBinding2 extends AbstractAddressBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout labelLayout;
  @NonNull
  private final TextView nameView;
  @NonNull
  private final TextView labelView;
  @NonNull
  private final TextView fullAddressView;
  @NonNull
  private final TextView mobileView;
  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 16.
   */
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AddressBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map is given, so mapBindings finds all seven views by their binding tags and returns
    // them in the slot order the private constructor casts from.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AddressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved, and slot 0 is used for the observed Address; the icons at
    // slots 4 and 3 go to the superclass.
    super(bindingComponent, root, 1, (ImageView) bindings[4], (ImageView) bindings[3]);
    this.leftIcon.setTag((Object) null);
    this.rightIcon.setTag((Object) null);
    this.labelLayout = (LinearLayout) bindings[0];
    this.labelLayout.setTag((Object) null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag((Object) null);
    this.labelView = (TextView) bindings[2];
    this.labelView.setTag((Object) null);
    this.fullAddressView = (TextView) bindings[5];
    this.fullAddressView.setTag((Object) null);
    this.mobileView = (TextView) bindings[6];
    this.mobileView.setTag((Object) null);
    this.setRootTag(root);
    // Runs last, so the first executeBindings sees bit 16 and sets every view.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing because 16 overlaps every view mask below (17, 19, 21, 25 and
      // 16), which makes any pending single bits redundant.
      this.dirtyFlags = 16L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeAddress((Address) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public void setAddress(@Nullable Address address) {
    // Moves observation slot 0 to the new address, replacing any earlier one, so its property
    // changes arrive through onFieldChange.
    this.updateRegistration(0, address);
    this.address = address;
    synchronized (this) {
      // Bit 1 is in every text mask, so a new address refreshes all four text views but not the
      // icons.
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(19);
    super.requestRebind();
  }

  private boolean onChangeAddress(Address address, int fieldId) {
    // Field id 0 means every property changed and is handled like a new address. The other ids map
    // to one bit each: 164 to 2 (name, mask 19), 136 to 4 (label, mask 21) and 160 to 8 (mobile,
    // mask 25). Returning false for any other id means no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    } else if (fieldId == 164) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
        return true;
      }
    } else if (fieldId == 136) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
        return true;
      }
    } else if (fieldId == 160) {
      synchronized (this) {
        this.dirtyFlags |= 8L;
        return true;
      }
    } else {
      return false;
    }
  }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.address == variableId) {
            setAddress((Address) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared in one locked step, so a change arriving while views are
      // being set marks bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String addressLabel = null;
    String mobile = null;
    String addressName = null;


    String mobileText = null;
    Address address = this.address;
    String fullAddress = null;


    // 31 covers all five bits. With a null address, every value stays null.
    if ((dirtyFlags & 31) != 0L) {
      if ((dirtyFlags & 21) != 0L && address != null) {
        addressLabel = address.getLabel();
      }

      // Full address has no field bit of its own, so it refreshes only on bit 1 or 16. For
      // example, a change on id 164 gives flags 2, and 2 & 17 is 0.
      if ((dirtyFlags & 17) != 0L && address != null) {
        fullAddress = address.getFullAddress();
      }

      if ((dirtyFlags & 19) != 0L && address != null) {
        addressName = address.getName();
      }

      if ((dirtyFlags & 25) != 0L) {
        if (address != null) {
          mobile = address.getMobile();
        }

        // The label is read from resources on each pass. A null mobile is concatenated as the
        // literal text null after the fixed prefix.
        String mobileLabel = this.mobileView.getResources().getString(R.string.mobile_no);
        mobileText = mobileLabel + " : +91 " + mobile;
      }
    }

    if ((dirtyFlags & 16) != 0L) {
      // Only bit 16 animates the icons, so this runs at construction and on each invalidateAll,
      // never on an address change.
      BindingAdapters.setImageAnimated(this.leftIcon, true);
      BindingAdapters.setImageAnimated(this.rightIcon, true);
    }

    if ((dirtyFlags & 19) != 0L) {
      BindingAdapters.setTextForView(this.nameView, addressName);
    }

    if ((dirtyFlags & 21) != 0L) {
      BindingAdapters.setTextForView(this.labelView, addressLabel);
    }

    if ((dirtyFlags & 17) != 0L) {
      BindingAdapters.setTextForView(this.fullAddressView, fullAddress);
    }

    if ((dirtyFlags & 25) != 0L) {
      BindingAdapters.setTextForView(this.mobileView, mobileText);
    }
  }
}

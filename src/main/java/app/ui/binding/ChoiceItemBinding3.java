/*
 * Binds one choice row. The right icon shows or hides with the choice's selected state. The left
 * icon loads the image at the choice attachment's media URL. Setters and change callbacks only OR
 * bits into mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose bits are set. The attachment is a
 * second observed source, re-registered on each pass, so its own changes reach onMediaChanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Choice;
import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;

public class ChoiceItemBinding3 extends ChoiceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // layout_parent and textView get slots 3 and 4 of the five-slot array that mapBindings
        // fills; they are handed to the superclass but not bound to data here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_parent, 3);
        sViewsWithIds.put(R.id.textView, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout4;

    public ChoiceItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 sizes the array of views, indices 0 to 4, which the private constructor casts by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChoiceItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed sources: local id 0 for the Choice and local id 1 for
        // its attachment, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout4 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10 and schedules a first pass,
        // which binds both icons.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration; any other id falls through to
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChoiceChanged((com.belbera.app.ui.model.Choice) object, fieldId);
            case 1 :
                return onMediaChanged((com.belbera.app.ui.model.Media) object, fieldId);
        }
        return false;
    }
    private boolean onChoiceChanged(com.belbera.app.ui.model.Choice Choice, int fieldId) {
        // Field id 0 means the whole Choice reported a change; it raises 0x1, the same bit
        // setChoice raises, so every view that depends on the choice is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // Field id 34 raises 0x2, which re-reads the attachment and reloads the left icon;
            // field id 237 below raises 0x4, which refreshes only the selected state.
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMediaChanged(com.belbera.app.ui.model.Media Media, int fieldId) {
        // A change of the whole attachment raises 0x2 and field id 154 raises 0x8; both bits lie
        // in mask 0x1b, so either one reloads the left icon.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setChoice(com.belbera.app.ui.model.Choice Choice) {
        // Moves the observation in slot 0 to the new Choice, so its later changes arrive as local
        // id 0 and the previous choice no longer reports.
        updateRegistration(0, Choice);
        this.choice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than choice returns false and leaves the binding untouched.
        if (com.fortuneonline.app.BR.choice == variableId) {
            setChoice((com.belbera.app.ui.model.Choice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = false;
        com.belbera.app.ui.model.Choice choice1 = choice;
        java.lang.String mediaURL = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x15 is 0x10 | 0x4 | 0x1: a full invalidate, a new Choice, or field id 237.
            // With a null choice, selected stays false.
            if ((dirtyFlags & 0x15L) != 0 && choice1 != null) {
                // read choice.selected
                selected = choice1.isSelected();
            }
            // Mask 0x1b is 0x10 | 0x8 | 0x2 | 0x1. For example, a lone field id 154 change gives
            // dirtyFlags 0x8, which passes this test but not 0x15, so the image reloads and the
            // selection view is left alone.
            if ((dirtyFlags & 0x1bL) != 0) {
                com.belbera.app.ui.model.Media choiceGetAttachment;
                if (choice1 != null) {
                    // read choice.attachment
                    choiceGetAttachment = choice1.getAttachment();
                }
                else {
                    choiceGetAttachment = null;
                }
                // Re-points slot 1 at the current attachment, or clears it when that is null, so a
                // replaced attachment is observed instead of the old one.
                updateRegistration(1, choiceGetAttachment);
                if (choiceGetAttachment != null) {
                    // read choice.attachment.mediaURL
                    mediaURL = choiceGetAttachment.getMediaURL();
                }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ImageView imageView = this.leftIcon;
            // A null mediaURL, from a null choice or attachment, is still passed to loadImage
            // together with the square placeholder drawable.
            BindingAdapters.loadImage(imageView, mediaURL, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.place_holder_square), 0L);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With no choice set, selected stays false and that is what is passed.
            BindingAdapters.setViewVisible(this.rightIcon, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is a full refresh, because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

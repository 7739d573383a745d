/*
 * Binds a Review to five views: the root layout and the rating, comment, user name and date texts.
 * setReview and observed field changes OR bits into dirtyFlags and request a rebind.
 * executeBindings takes the bits and writes only the texts whose bits are set. Bit 1 means a new
 * Review, bits 2, 4, 8 and 16 follow fields 223, 67, 291 and 85, and bit 32 is the full refresh
 * from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Review;

public class ReviewItemBinding extends ReviewBinding {

    /**
     * No includes and no id-only views, so the five views come from binding tags at indices 0 to
     * 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView ratingText;
    private final TextView commentText;
    private final TextView userNameText;
    private final TextView dateText;
    private long dirtyFlags;

    public ReviewItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot, index 0, for the Review.
        super(bindingComponent, root, 1);
        // Replaced with 32 when the constructor calls invalidateAll.
        this.dirtyFlags = -1;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingText = (TextView) bindings[1];
        this.ratingText.setTag(null);
        this.commentText = (TextView) bindings[2];
        this.commentText.setTag(null);
        this.userNameText = (TextView) bindings[3];
        this.userNameText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Turns a field id into its dirty bit. For example, 291 sets 8, and 8 appears only in the user
     * name mask 41, so only that text refreshes. fieldId 0 sets bit 1, which every mask contains.
     * Unknown ids return false.
     */
    private boolean onReviewChanged(Review review, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 223) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 291) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setReview(@Nullable Review review) {
        // Moves the change listener to the new Review so its field changes arrive in onFieldChange
        // with slot 0.
        this.updateRegistration(0, review);
        this.review = review;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 231 is the same id passed to notifyPropertyChanged in setReview. Other ids return false.
        if (231 == variableId) {
            setReview((Review) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String toString = null;
        String reviewUserName = null;
        String reviewDate = null;
        String reviewComment = null;
        float reviewRatingRawInt = 0;
        Review review;
        // Bits are copied and reset under the lock, so changes made during this pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        review = this.review;

        // 63 covers all six bits.
        if ((dirtyFlags & 63L) != 0L) {

            // 49 is 32, 16 and 1, the bits that refresh the date.
            if ((dirtyFlags & 49L) != 0L) {
                if (review != null) {
                    // read review.date
                    reviewDate = review.getDate();
                }
            }
            // 37 is 32, 4 and 1, the bits that refresh the comment.
            if ((dirtyFlags & 37L) != 0L) {
                if (review != null) {
                    // read review.comment
                    reviewComment = review.getComment();
                }
            }
            // 41 is 32, 8 and 1, the bits that refresh the user name.
            if ((dirtyFlags & 41L) != 0L) {
                if (review != null) {
                    // read review.userName
                    reviewUserName = review.getUserName();
                }
            }
            // 35 is 32, 2 and 1. Adding the float to "" gives "4.5" for 4.5 and "4.0" for 4. A
            // null review leaves 0, shown as "0.0".
            if ((dirtyFlags & 35L) != 0L) {
                if (review != null) {
                    // read review.rating
                    reviewRatingRawInt = review.getRating();
                }

                // read (review.rating).toString()
                toString = "" + reviewRatingRawInt;
            }
        }
        if ((dirtyFlags & 35L) != 0L) {
            // The same float drives both the background and the text, so they always change
            // together.
            BindingAdapters.setRatingBackground(this.ratingText, reviewRatingRawInt);
            BindingAdapters.setTextForView(this.ratingText, toString);
        }
        if ((dirtyFlags & 37L) != 0L) {
            BindingAdapters.setTextForView(this.commentText, reviewComment);
        }
        if ((dirtyFlags & 41L) != 0L) {
            BindingAdapters.setTextForView(this.userNameText, reviewUserName);
        }
        if ((dirtyFlags & 49L) != 0L) {
            BindingAdapters.setTextForView(this.dateText, reviewDate);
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
            // Assigns only bit 32, which every mask contains.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the Review, is registered.
        if (localFieldId != 0) {
            return false;
        }
        return onReviewChanged((Review) object, fieldId);
    }

}

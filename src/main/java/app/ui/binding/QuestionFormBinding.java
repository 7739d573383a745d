/*
 * Binds one form question: a title showing Question: followed by selectedValue, a subtitle holding
 * the field's title, the field's answer in two text inputs, and a set of answer panels whose
 * visibility follows the field's type. setField registers the Field under local id 0 and
 * setSelectedValue stores the number, each marking its own dirty bit. executeBindings reads and
 * clears the bits, derives one visibility flag per panel from case-insensitive comparisons of the
 * type, and pushes text and visibility to the views.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hsalf.smilerating.SmileRating;

public class QuestionFormBinding extends FeedbackFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without expressions get indices 13 to 20; tagged bound views take 0 to 12, with
        // index 7, the drop-down container, kept in this class.
        sViewsWithIds.put(R.id.layoutDropDown, 13);
        sViewsWithIds.put(R.id.spinner, 14);
        sViewsWithIds.put(R.id.ratingBar, 15);
        sViewsWithIds.put(R.id.layout_file_pick, 16);
        sViewsWithIds.put(R.id.ivMedia, 17);
        sViewsWithIds.put(R.id.layout_upload, 18);
        sViewsWithIds.put(R.id.layout_uploading, 19);
        sViewsWithIds.put(R.id.ivClose, 20);
    }

    // views
    private final RelativeLayout dropDownLayout;
    /**
     * Dirty bits are 0x1 for the field replaced or changed as a whole, 0x2 for selectedValue,
     * 0x4/0x8/0x10 for the field's ids 271/281/26, and 0x20 for full invalidation. Bits from 0x40
     * upward are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public QuestionFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private QuestionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[4]
                , (ImageView) bindings[20]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[11]
                , (TextInputLayout) bindings[13]
                , (RelativeLayout) bindings[16]
                , (TextInputLayout) bindings[5]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[0]
                , (TextInputLayout) bindings[3]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (AppCompatRatingBar) bindings[15]
                , (RecyclerView) bindings[9]
                , (SmileRating) bindings[10]
                , (Spinner) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.descriptionInput.setTag(null);
        this.titleInput.setTag(null);
        this.commentInput.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutComment.setTag(null);
        this.layoutRating.setTag(null);
        this.layoutSpinner.setTag(null);
        this.layoutOptions.setTag(null);
        this.dropDownLayout = (RelativeLayout) bindings[7];
        this.dropDownLayout.setTag(null);
        this.optionList.setTag(null);
        this.smileRating.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 marks the whole field dirty, each of the other three ids maps to the bit of one
     * property, and unknown ids return false.
     */
    private boolean onChangeField(Field object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setField(Field field) {
        updateRegistration(0, field);
        this.field = field;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public void setSelectedValue(Integer selectedValue) {
        this.selectedValue = selectedValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 103 and 192 are the ids that setField and setSelectedValue pass to
        // notifyPropertyChanged; any other id is reported as not set.
        if (103 == variableId) {
            setField((Field) variable);
        } else if (192 == variableId) {
            setSelectedValue((Integer) variable);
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
        Field field = this.field;
        Integer selectedValue = this.selectedValue;
        boolean answerTypeEqualsTypeMultiChoice = false;
        boolean answerTypeEqualsTypeLongText = false;
        boolean answerTypeEqualsTypeMedia = false;
        boolean answerTypeEqualsTypeRating = false;
        boolean answerTypeEqualsTypeDropdown = false;
        boolean answerTypeEqualsTypeShortText = false;
        boolean answerTypeEqualsTypeRange = false;
        java.lang.String stringFormatQuestionViewApplyJavaLangStringSelectedValue = null;
        java.lang.String answer = null;
        java.lang.String answerTypeJavaLangStringAnswer = null;
        java.lang.String type = null;
        java.lang.String questionstitle = null;

        if ((dirtyFlags & 0x3dL) != 0) {
            // Mask 0x31 reads the answer on a whole-field change (0x1), an answer change (0x10) or
            // full invalidation; the title uses mask 0x25 and the type uses 0x29 in the same way.
            if (((dirtyFlags & 0x31L) != 0)) {
                if (field != null) {
                    // read field.answer
                    answer = field.getAnswer();
                }
                // A null answer becomes empty text, unlike the raw answer given to titleInput.
                answerTypeJavaLangStringAnswer = answer == null ? "" : answer;
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                if (field != null) {
                    // read field.title
                    questionstitle = field.getTitle();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                if (field != null) {
                    // read field.type
                    type = field.getType();
                }
                // A null type leaves every type flag false, so each panel below receives false for
                // its visibility.
                if (type != null) {
                    answerTypeEqualsTypeMultiChoice = type.equalsIgnoreCase("Multi_Choice");
                    answerTypeEqualsTypeLongText = type.equalsIgnoreCase("LongText");
                    answerTypeEqualsTypeMedia = type.equalsIgnoreCase("Media");
                    answerTypeEqualsTypeRating = type.equalsIgnoreCase("Rating");
                    answerTypeEqualsTypeDropdown = type.equalsIgnoreCase("Dropdown");
                    answerTypeEqualsTypeShortText = type.equalsIgnoreCase("ShortText");
                    answerTypeEqualsTypeRange = type.equalsIgnoreCase("Range");
                }

                // These bits on the local copy only decide which further comparisons run: 0x40
                // lets picture_choice be tested when the type is not Multi_Choice, and 0x100 lets
                // Number be tested when the type is not ShortText.
                if (answerTypeEqualsTypeMultiChoice) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                if (answerTypeEqualsTypeShortText) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // String concatenation, so a selectedValue of 3 gives Question:3.
            stringFormatQuestionViewApplyJavaLangStringSelectedValue = "Question:" + selectedValue;
        }

        // options layout: "Number" or "ShortText"
        boolean showOptionsLayout = ((dirtyFlags & 0x100L) != 0 && type != null) ? type.equalsIgnoreCase("Number") : false;
        boolean answerTypeEqualsTypePictureChoice = ((dirtyFlags & 0x40L) != 0 && type != null) ? type.equalsIgnoreCase("picture_choice") : false;
        // Each derived flag ORs the earlier match with a new comparison, so picture choice holds
        // for Multi_Choice or picture_choice. Bit 0x400 passes a non-match on to the Single_Choice
        // test.
        if ((dirtyFlags & 0x29L) != 0) {
            if (answerTypeEqualsTypeMultiChoice) {
                answerTypeEqualsTypePictureChoice = true;
            }
            if (answerTypeEqualsTypeShortText) {
                showOptionsLayout = true;
            }
            if (answerTypeEqualsTypePictureChoice) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        } else {
            // Without a type-related bit the derived flags are forced false; the visibility step
            // that reads them is skipped in that case as well.
            showOptionsLayout = false;
            answerTypeEqualsTypePictureChoice = false;
        }

        boolean answerTypeEqualsTypeSingleChoice = ((dirtyFlags & 0x400L) != 0 && type != null) ? type.equalsIgnoreCase("Single_Choice") : false;
        if ((dirtyFlags & 0x29L) != 0) {
            if (answerTypeEqualsTypePictureChoice) {
                answerTypeEqualsTypeSingleChoice = true;
            }
            if (answerTypeEqualsTypeSingleChoice) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            answerTypeEqualsTypeSingleChoice = false;
        }

        // Trace for type single_choice: Multi_Choice fails and sets 0x40, picture_choice fails and
        // sets 0x400, Single_Choice matches and sets 0x2000. Matrix_Choice is therefore never
        // compared, and showOptionList is true.
        boolean answerTypeEqualsTypeMatrixChoice = ((dirtyFlags & 0x1000L) != 0 && type != null) ? type.equalsIgnoreCase("Matrix_Choice") : false;
        // option list: any choice type
        boolean showOptionList = ((dirtyFlags & 0x29L) != 0) ? (answerTypeEqualsTypeSingleChoice || answerTypeEqualsTypeMatrixChoice) : false;

        // Error clearing on text change is applied only on full invalidation, because no field
        // feeds it.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.clearErrorOnTextChange(this.descriptionInput, true);
            BindingAdapters.clearErrorOnTextChange(this.titleInput, true);
            BindingAdapters.clearErrorOnTextChange(this.commentInput, true);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setTextForView(this.titleInput, answer);
            BindingAdapters.setTextForView(this.commentInput, answerTypeJavaLangStringAnswer);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Each panel follows one flag: layoutTop for Range, layoutComment for LongText,
            // layoutRating for Media, layoutOptions for Number or ShortText, dropDownLayout for
            // Dropdown, optionList for the four choice types and smileRating for Rating. A type of
            // multi_choice therefore makes only optionList visible among them.
            BindingAdapters.setViewVisible(this.layoutTop, answerTypeEqualsTypeRange);
            BindingAdapters.setViewVisible(this.layoutComment, answerTypeEqualsTypeLongText);
            BindingAdapters.setViewVisible(this.layoutRating, answerTypeEqualsTypeMedia);
            BindingAdapters.setViewVisible(this.layoutOptions, showOptionsLayout);
            BindingAdapters.setViewVisible(this.dropDownLayout, answerTypeEqualsTypeDropdown);
            BindingAdapters.setViewVisible(this.optionList, showOptionList);
            BindingAdapters.setViewVisible(this.smileRating, answerTypeEqualsTypeRating);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setTextForView(this.titleView, stringFormatQuestionViewApplyJavaLangStringSelectedValue);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            BindingAdapters.setTextForView(this.subtitleView, questionstitle);
        }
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
            // Full invalidation sets only 0x20, which every mask in executeBindings includes, so
            // the first bind after construction refreshes every bound view.
            mDirtyFlags = 0x20L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField((Field) object, fieldId);
        }
        return false;
    }
}

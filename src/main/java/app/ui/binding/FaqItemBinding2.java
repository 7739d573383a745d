/*
 * Binds one FAQ entry to two text views: the question goes into question and the answer into
 * questionText. Changes to the FAQ object, or to either of two of its properties, set bits in
 * mDirtyFlags. executeBindings reads only the values whose bits are set, so a change to one
 * property leaves the other text untouched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.FAQ;
import com.fortuneonline.app.R;

import app.ui.sheet.BindingAdapters;

public class FaqItemBinding2 extends FaqItemBinding {
    /**
     * There are no included layouts; only the arrow image needs an id lookup, at binding index 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_arrow, 3);
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView question;
    /**
     * Bits are 0x1 for FAQ replaced or all properties changed, 0x2 for property 220, 0x4 for
     * property 26 and 0x8 for invalidateAll. The field starts fully set until the constructor
     * resets it.
     */
    private long mDirtyFlags = -1L;

    public FaqItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FaqItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.question = (TextView) bindings[1];
        this.question.setTag(null);
        // questionText comes from the superclass through bindings[2] and receives the answer text.
        this.questionText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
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
                result = this.onChangeFaq((FAQ) object, fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onChangeFaq(FAQ Faq, int fieldId) {
        boolean handled;
        // Ids other than 0, 220 and 26 return false, so other FAQ properties do not trigger a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            handled = true;
        } else if (fieldId == 220) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            handled = true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setFaq(FAQ Faq) {
        // Slot 0 is the only observable slot declared in the constructor; rebinding it drops the
        // listener on any previous FAQ.
        this.updateRegistration(0, Faq);
        this.faq = Faq;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(126);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.faq == variableId) {
            setFaq((FAQ) variable);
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

        com.belbera.app.ui.model.FAQ Faq = faq;
        String answerAnswer = null;
        String questionQuestion = null;
        // 0xf is the union of all four bits. Inside it, 0xb (0x1|0x2|0x8) selects the question and
        // 0xd (0x1|0x4|0x8) the answer. For example, a change to property 26 sets only 0x4, so
        // only getAnswer is called and only questionText is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                // A null FAQ leaves the string null, and that null is what setTextForView
                // receives.
                if (Faq != null) {
                    // read Faq.question
                    questionQuestion = Faq.getQuestion();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (Faq != null) {
                    // read Faq.answer
                    answerAnswer = Faq.getAnswer();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.setTextForView(this.question, questionQuestion);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setTextForView(this.questionText, answerAnswer);
        }
    }
}

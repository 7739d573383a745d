/*
 * Binds a survey screen from a Form: the title text view shows form.formTitle, and a second text
 * view shows the questions label, a dash and form.noOfQuestion. An included error layout is held
 * as a nested LoaderBinding, and this binding drives its invalidation, pending check and binding
 * pass. setForm and observable changes on the form set dirty bits and request a rebind.
 * executeBindings reads only the flagged properties, updates the matching text views, then runs
 * the nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.FieldsPagerAdapter;
import app.ui.sheet.BindingAdapters;

import com.belbera.app.ui.model.Form;
import com.fortuneonline.app.R;
import com.mazenrashed.dotsindicator.DotsIndicator;

public class SurveyBinding extends FormPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Nested binding for the included error layout, registered in the constructor through
     * setContainedBinding.
     */
    @Nullable
    private final LoaderBinding mboundView3;
    @NonNull
    private final TextView mboundView2;
    
    // bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    static {
        // 15 is the bindings array size; the include entry says the root at index 0 contains
        // include_layout_error, bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"include_layout_error"}, 
        new int []{3}, 
        new int []{R.layout.include_layout_error});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 14; slots 1 and 2 are text views found without ids.
        sViewsWithIds.put(R.id.layoutHeader, 4);
        sViewsWithIds.put(R.id.temp, 5);
        sViewsWithIds.put(R.id.layout_main, 6);
        sViewsWithIds.put(R.id.surveyContainer, 7);
        sViewsWithIds.put(R.id.dotsIndicator, 8);
        sViewsWithIds.put(R.id.btnPrev, 9);
        sViewsWithIds.put(R.id.imgPrevBtn, 10);
        sViewsWithIds.put(R.id.txtPrevBtn, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
        sViewsWithIds.put(R.id.txtNextBtn, 13);
        sViewsWithIds.put(R.id.imgNextBtn, 14);
    }

    public SurveyBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
       // 15 slots: 0 the root, 1 and 2 the id-less text views, 3 the included layout, 4 to 14 the
       // ids above.
       this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    
    private SurveyBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 gives one registration slot, used for the Form by setForm and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (DotsIndicator) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included layout arrives in slot 3 already as a binding object, not a View.
        this.mboundView3 = (LoaderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // titleText is held by the superclass but written in executeBindings, so its mapping tag
        // is cleared here as well.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in both masks in executeBindings, so a full invalidation rewrites both
                // text views; the nested binding is invalidated too so its own views refresh.
                mDirtyFlags = 0x10L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested error layout also counts, so this binding reads as pending
        // until both are bound.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable final FieldsPagerAdapter Listener) {
        // The listener is stored without setting a flag or requesting a rebind, and
        // executeBindings never reads it.
        this.listener = Listener;
    }

    @Override
    public void setForm(@Nullable final Form Form) {
        // Registration in slot 0 routes formTitle and noOfQuestion changes to onChangeForm; a null
        // form drops the old registration.
        updateRegistration(0, Form);
        this.form = Form;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 266 is the id setVariable routes to setForm.
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForm((Form) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForm(Form Form, int fieldId) {
        // fieldId 0 means the whole form reported a change; it sets the same bit as a new form, so
        // both texts refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 111) {
            // formTitle
            synchronized(this) {
                    // 0x4 falls only in mask 0x15, so a title change leaves the question count
                    // text alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 165) {
            // noOfQuestion
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 selects the listener and 266 the form; any other id is reported as not handled.
        if (15 == variableId) {
            setListener((FieldsPagerAdapter) variable);
        } else if (266 == variableId) {
            setForm((Form) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Bit legend: 0x1 form, 0x4 formTitle, 0x8 noOfQuestion, 0x10 full invalidation; the title
        // uses mask 0x15 and the count uses 0x19.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formTitleForm = null;
        int formNoOfQuestion = 0;
        java.lang.String formNoOfQuestionIntTitleJavaLangString = null;
        com.belbera.app.ui.model.Form Form = this.form;

        // 0x1d joins the bits of both masks, so the reads are skipped when neither text needs
        // work.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                    if (Form != null) {
                        // read form.formTitle
                        formTitleForm = Form.getFormTitle();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (Form != null) {
                            // read form.noOfQuestion
                            formNoOfQuestion = Form.getNoOfQuestion();
                        }
                        // Example: a form with 12 questions yields the questions string resource
                        // followed by " - 12"; with a null form the count stays 0.
                        formNoOfQuestionIntTitleJavaLangString = mboundView2.getResources().getString(R.string.questions) + (" - ") + (formNoOfQuestion);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setTextForView(this.mboundView2, formNoOfQuestionIntTitleJavaLangString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setTextForView(this.titleText, formTitleForm);
        }
        // The nested error layout binds last, after this binding's own views, and it runs even
        // when no bit was set here.
        executeBindingsOn(mboundView3);
    }
}

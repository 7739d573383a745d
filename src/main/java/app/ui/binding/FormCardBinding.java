/*
 * Binds a form card from an observable Form and its observable survey Media: a title, a question
 * count, a survey image and two click targets. Setters and change callbacks set bits in dirtyFlags
 * and request a rebind. executeBindings takes and clears the bits and updates only the views whose
 * mask they hit. Slot 1 watches the form and slot 0 the form's current survey media, which is
 * re-registered whenever the image part is rebuilt. Both the card and the button route through
 * onClick, which asks the form to open its details page.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.callback.ClickHandler;
import app.ui.sheet.BindingAdapters;
import com.belbera.app.ui.model.Form;
import com.belbera.app.ui.model.Media;
import com.fortuneonline.app.R;
import com.google.android.material.button.MaterialButton;

public class FormCardBinding extends BaseFormButtonBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final CardView cardView;
    private final ImageView formImage;
    private final TextView formTitleText;
    private final TextView questionCountText;
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener buttonClickListener;

    // bit set of bound properties that still need to be rebound
    private long dirtyFlags = -1L;

    public FormCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FormCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of registration slots: 0 for the survey media and 1 for the form.
        // bindings[5] is passed to the base constructor as the button.
        super(bindingComponent, root, 2

        ,(MaterialButton) bindings[5]
            );

        this.formButton.setTag(null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag(null);
        this.cardView = (CardView)bindings[1];
        this.cardView.setTag(null);
        this.formImage = (ImageView)bindings[2];
        this.formImage.setTag(null);
        this.formTitleText = (TextView)bindings[3];
        this.formTitleText.setTag(null);
        this.questionCountText = (TextView)bindings[4];
        this.questionCountText.setTag(null);

        setRootTag(root);
        // The ids 1 and 2 given here are the sourceId values onClick switches on: 1 for the card,
        // 2 for the button.
        cardClickListener = new ClickHandler(this, 1);
        buttonClickListener = new ClickHandler(this, 2);
        // Sets only bit 32, the full-rebind bit, which is also the only bit that attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Form property ids map to bits: 0 to 2, 267 to 1, 111 to 8 and 165 to 16. Other ids return
     * false.
     */
    private boolean onChangeForm(Form form, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 2L;
                return true;
            }


        }
        else if(fieldId == 267)
            {
                synchronized(this)
                {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        else if(fieldId == 111)
            {
                synchronized(this)
                {
                    dirtyFlags |= 8L;
                }
                return true;
            }
        else if(fieldId == 165)
            {
                synchronized(this)
                {
                    dirtyFlags |= 16L;
                }
                return true;
            }
        return false;
    }

    /**
     * Media id 0 sets bit 1 and 154 sets bit 4; both bits fall inside the image mask 0x27.
     */
    private boolean onChangeSurveyMedia(Media media, int fieldId)
    {
        if(fieldId == 0)
        {
            synchronized(this)
            {
                dirtyFlags |= 1L;
                return true;
            }


        }
        else if(fieldId == 154)
            {
                synchronized(this)
                {
                    dirtyFlags |= 4L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void setForm(Form form)
    {
        // Moves the slot 1 listener to the new form before storing it, so its property changes
        // reach onChangeForm.
        updateRegistration(1, form);
        this.form = form;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both sources do the same thing. A null form makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belbera.app.ui.model.Form form = this.form;
                boolean formNonNull = false;


                formNonNull = (form) != (null);
                if (formNonNull) {


                    form.gotoDetailsPage(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.belbera.app.ui.model.Form form = this.form;
                boolean formNonNull = false;


                formNonNull = (form) != (null);
                if (formNonNull) {


                    form.gotoDetailsPage(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Only the form variable id is accepted; anything else returns false, so the caller knows the
     * value was not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.fortuneonline.app.BR.form == variableId) {
            setForm((Form) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change during this pass sets new bits
            // for another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String formNoOfQuestionStringValueOfFormNoOfQuestion = null;
        java.lang.String formTitle = null;
        java.lang.String surveyMediaMediaURL = null;
        com.belbera.app.ui.model.Media surveyMedia = null;
        int formNoOfQuestion = 0;
        com.belbera.app.ui.model.Form form = this.form;

        // 0x3f covers every bit. The masks are 0x2a (2, 8, 32) for the title, 0x27 (1, 2, 4, 32)
        // for the image, 0x32 (2, 16, 32) for the count and 0x20 for the listeners. For example,
        // form property 165 sets 16, so only the question count is rebuilt.
        if (((dirtyFlags & 0x3fL) != 0)) {


                if (((dirtyFlags & 0x2aL) != 0)) {


                        if (form != null) {
                            formTitle = form.getFormTitle();
                        }
                }
                if (((dirtyFlags & 0x27L) != 0)) {

                        surveyMedia = ((form != null) ? form.getSurveyMedia() : null);

                        // Keeps slot 0 on the form's current survey media, so replacing that media
                        // moves the listener too.
                        updateRegistration(0, surveyMedia);
                        if (surveyMedia != null) {
                            surveyMediaMediaURL = surveyMedia.getMediaURL();
                        }
                }
                if (((dirtyFlags & 0x32L) != 0)) {
                        formNoOfQuestion = ((form != null) ? form.getNoOfQuestion() : 0);

                        // Concatenation gives the plain decimal count, so 12 becomes "12"; a null
                        // form gives "0".
                        formNoOfQuestionStringValueOfFormNoOfQuestion = ("") + (formNoOfQuestion);
                }
        }
        // Listeners are attached only on a full rebind, since the two listener objects are fixed
        // at construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.formButton.setOnClickListener(this.buttonClickListener);
            this.cardView.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The image always gets place_holder_square as its placeholder drawable and a zero
            // timestamp.
            BindingAdapters.loadImage(this.formImage, surveyMediaMediaURL, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.formImage.getContext(), R.drawable.place_holder_square), 0L);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingAdapters.setTextForView(this.formTitleText, formTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setTextForView(this.questionCountText, formNoOfQuestionStringValueOfFormNoOfQuestion);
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
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the media handler and slot 1 to the form handler; any other slot returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeForm((Form) object, fieldId);
        }
        return onChangeSurveyMedia((Media) object, fieldId);
    }
}

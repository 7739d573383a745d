/*
 * Declares the typed holder for a feedback form layout, whose sections hold text inputs, icons, a
 * star rating bar, a smile rating, a spinner and an option list. The concrete subclass passes
 * every view through the constructor, which stores each in a public final field for callers to use
 * directly. Two variables, the form field model and the selected value, live in protected fields
 * written by the subclass's abstract setters. The getters read those fields back and return null
 * before the matching setter has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Field;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hsalf.smilerating.SmileRating;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    public final TextInputEditText titleInput;
    public final TextInputEditText descriptionInput;
    public final TextInputEditText commentInput;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout layoutTop;
    public final TextInputLayout layoutTitle;
    public final RelativeLayout layoutMiddle;
    public final TextInputLayout layoutComment;
    public final LinearLayout layoutRating;
    public final LinearLayout layoutSpinner;
    public final TextInputLayout layoutOptions;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutFooter;
    public final AppCompatRatingBar ratingBar;
    public final RecyclerView optionList;
    public final SmileRating smileRating;
    public final Spinner spinner;
    public final TextView titleView;
    public final TextView subtitleView;
    protected Field field;
    /**
     * This is a boxed Integer, so it can hold null, which is also what getSelectedValue returns
     * before setSelectedValue is called.
     */
    protected Integer selectedValue;

    /**
     * The twenty view arguments are assigned one-to-one with no null checks. A subclass must pass
     * them in exactly this parameter order, or the fields will point at the wrong views.
     */
    protected FeedbackFormBinding(Object bindingComponent, View view, int localFieldCount, TextInputEditText titleInput, TextInputEditText descriptionInput, TextInputEditText commentInput, ImageView firstIcon, ImageView secondIcon, LinearLayout layoutTop, TextInputLayout layoutTitle, RelativeLayout layoutMiddle, TextInputLayout layoutComment, LinearLayout layoutRating, LinearLayout layoutSpinner, TextInputLayout layoutOptions, LinearLayout layoutBottom, LinearLayout layoutFooter, AppCompatRatingBar ratingBar, RecyclerView optionList, SmileRating smileRating, Spinner spinner, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.commentInput = commentInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.layoutTop = layoutTop;
        this.layoutTitle = layoutTitle;
        this.layoutMiddle = layoutMiddle;
        this.layoutComment = layoutComment;
        this.layoutRating = layoutRating;
        this.layoutSpinner = layoutSpinner;
        this.layoutOptions = layoutOptions;
        this.layoutBottom = layoutBottom;
        this.layoutFooter = layoutFooter;
        this.ratingBar = ratingBar;
        this.optionList = optionList;
        this.smileRating = smileRating;
        this.spinner = spinner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setField(Field field);

    public Field getField() {
        return field;
    }

    public abstract void setSelectedValue(Integer selectedValue);

    public Integer getSelectedValue() {
        return selectedValue;
    }

}

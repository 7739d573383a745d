/*
 * Abstract data-binding base for a paged form screen. It holds the header, footer, page container,
 * dot indicator and previous/next images as public final fields, plus two bound variables: a
 * FieldsPagerAdapter and a Form. A generated subclass supplies the views through the constructor
 * and implements setListener and setForm. The getters only read the protected fields, so they
 * return null until that subclass's setters store a value. Callers reach the views directly
 * through the fields instead of looking them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.adapter.FieldsPagerAdapter;
import com.belbera.app.ui.model.Form;
import com.mazenrashed.dotsindicator.DotsIndicator;

public abstract class FormPagerBinding extends ViewDataBinding {
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final DotsIndicator indicator;
    public final ImageView previousImage;
    public final ImageView nextImage;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    public final FrameLayout pageContainer;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;
    /**
     * Holds the pager adapter despite its name, and stays null until the subclass's setListener
     * stores it.
     */
    protected FieldsPagerAdapter listener;
    protected Form form;

    protected FormPagerBinding(Object component, View view, int viewId,
                               LinearLayout leftLayout,
                               LinearLayout rightLayout,
                               DotsIndicator indicator,
                               ImageView previousImage,
                               ImageView nextImage,
                               RelativeLayout headerLayout,
                               LinearLayout footerLayout,
                               FrameLayout pageContainer,
                               ImageView icon,
                               TextView titleText,
                               TextView subtitleText,
                               TextView actionText) {
        // All twelve view fields are final and assigned once here, after the base ViewDataBinding
        // is built from the root view.
        super(component, view, viewId);

        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.indicator = indicator;
        this.previousImage = previousImage;
        this.nextImage = nextImage;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.pageContainer = pageContainer;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    /**
     * Plain read of the protected field; no binding work runs here.
     */
    public FieldsPagerAdapter getListener() {
        return listener;
    }

    public Form getForm() {
        return form;
    }


    public abstract void setListener(FieldsPagerAdapter listener);

    public abstract void setForm(Form form);

}

/*
 * Abstract binding base for a list dialog layout with no bindable variables. It exposes the
 * dialog's header controls, list, progress bar and divider as public final fields. The constructor
 * forwards the component, root and field count to ViewDataBinding and stores each view it is
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListDialogBinding extends ViewDataBinding {

    public final ImageView closeImage;
    public final TextView titleText;
    public final RelativeLayout layoutParent;
    public final RelativeLayout layoutTop;
    public final RecyclerView listView;
    public final ProgressBar progressBar;
    public final TextView doneText;
    public final View dividerView;

    /**
     * Fields receive views strictly by argument position, so a subclass must pass its mapped views
     * in this parameter order; only a mismatched type would be caught at compile time.
     */
    protected BaseListDialogBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView closeImage, TextView titleText, RelativeLayout layoutParent,
        RelativeLayout layoutTop, RecyclerView listView, ProgressBar progressBar, TextView doneText,
        View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.layoutParent = layoutParent;
        this.layoutTop = layoutTop;
        this.listView = listView;
        this.progressBar = progressBar;
        this.doneText = doneText;
        this.dividerView = dividerView;
    }
}

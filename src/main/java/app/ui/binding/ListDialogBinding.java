/*
 * Gives a list dialog typed access to its cancel icon, done text, title, parent and top
 * containers, RecyclerView list, divider and progress bar. It binds no model: the constructor only
 * stores the views a subclass passes in, as final fields that callers use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListDialogBinding extends ViewDataBinding {


    public final ImageView btnCancel;
    public final TextView btnDone;
    public final RelativeLayout layoutParent;
    public final RelativeLayout layoutTop;
    public final RecyclerView listView;
    public final ProgressBar progressBar;
    public final TextView txtTitle;
    public final View viewDivider;

    protected ListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnCancel,
                                TextView btnDone, RelativeLayout layoutParent, RelativeLayout layoutTop,
                                RecyclerView listView, ProgressBar progressBar, TextView txtTitle, View viewDivider) {
        // The number of observed fields comes from the subclass, which passes zero for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.layoutParent = layoutParent;
        this.layoutTop = layoutTop;
        this.listView = listView;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
        this.viewDivider = viewDivider;
    }


}

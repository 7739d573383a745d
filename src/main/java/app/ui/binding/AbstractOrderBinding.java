/*
 * Abstract data-binding base for an order screen. It keeps ten views: an image, an action button,
 * a search field, four RelativeLayout sections, a content layout, a list and a title. It also
 * declares two variables, the Order and a ReasonAdapter. The constructor forwards the binding
 * component, root and observer count and stores the views; subclasses implement both setters, and
 * the getters return the protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ReasonAdapter;
import com.belbera.app.ui.model.Order;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final EditText searchField;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout sectionLayout;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView titleText;
    protected Order order;
    protected ReasonAdapter listItem;

    /**
     * The views arrive already resolved and are stored in final fields in the order given, so
     * argument order must match the subclass's call exactly.
     */
    protected AbstractOrderBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, MaterialButton actionButton, EditText searchField, LinearLayout contentLayout, RelativeLayout headerLayout, RelativeLayout footerLayout, RelativeLayout sectionLayout, RelativeLayout emptyLayout, RecyclerView itemsList, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.searchField = searchField;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.sectionLayout = sectionLayout;
        this.emptyLayout = emptyLayout;
        this.itemsList = itemsList;
        this.titleText = titleText;
    }

    public abstract void setOrder(@Nullable Order order);

    /**
     * Returns the order field as last stored by a subclass, null before anything assigns it.
     */
    public Order getOrder() {
        return order;
    }

    /**
     * As with setOrder, the subclass decides how the adapter reaches the views; getListItem only
     * mirrors the listItem field.
     */
    public abstract void setListItem(@Nullable ReasonAdapter listItem);

    @Nullable
    public ReasonAdapter getListItem() {
        return listItem;
    }
}

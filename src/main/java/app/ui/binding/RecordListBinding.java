/*
 * Abstract data-binding base for a record list screen. The constructor stores the located views,
 * including the included layout's LoaderBinding, in public final fields. Two bound values, a
 * ProductListAdapter and a pin code, live in mAdapter and mPinCode. Getters read them, and a
 * subclass must implement both setters; RecordListBindingImpl puts the adapter on recyclerOffers
 * and only stores the pin code.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.ProductListAdapter;

public abstract class RecordListBinding extends ViewDataBinding {

    /**
     * This field holds the included layout's binding, not a view; callers reach its views through
     * it, and the subclass registers it as a contained binding.
     */
    @NonNull
    public final LoaderBinding includeLayoutError;

    @NonNull
    public final android.widget.LinearLayout layoutHeader;

    @NonNull
    public final android.widget.RelativeLayout layoutNoRecord;

    @NonNull
    public final android.widget.RelativeLayout layoutNoRecordOffer;

    @NonNull
    public final android.widget.ImageView imgBanner;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerOffers;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final android.widget.TextView txtTitle;

    @NonNull
    public final android.widget.TextView txtTotalCounter;

    // variables
    protected ProductListAdapter mAdapter;
    protected com.belbera.app.ui.model.PinCode mPinCode;

    protected RecordListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoaderBinding includeLayoutError
        , android.widget.LinearLayout layoutHeader
        , android.widget.RelativeLayout layoutNoRecord
        , android.widget.RelativeLayout layoutNoRecordOffer
        , android.widget.ImageView imgBanner
        , androidx.recyclerview.widget.RecyclerView recyclerOffers
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.TextView txtTitle
        , android.widget.TextView txtTotalCounter
    ) {

        // Argument order must match the subclass call, because several parameters share a type and
        // a swap would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLayoutError = includeLayoutError;
        this.layoutHeader = layoutHeader;
        this.layoutNoRecord = layoutNoRecord;
        this.layoutNoRecordOffer = layoutNoRecordOffer;
        this.imgBanner = imgBanner;
        this.recyclerOffers = recyclerOffers;
        this.swipeRefresh = swipeRefresh;
        this.txtTitle = txtTitle;
        this.txtTotalCounter = txtTotalCounter;
    }

    @Nullable
    public com.belbera.app.ui.model.PinCode getPinCode() {
        return mPinCode;
    }

    /**
     * The implementation stores the adapter, marks it dirty and requests a rebind, which puts it
     * on recyclerOffers.
     */
    public abstract void setAdapter(@Nullable ProductListAdapter Adapter);

    @Nullable
    public ProductListAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setPinCode(@Nullable com.belbera.app.ui.model.PinCode PinCode);

}

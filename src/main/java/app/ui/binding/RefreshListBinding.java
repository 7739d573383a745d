/*
 * Declares the typed holder for a pull-to-refresh list layout. An included loader binding, a
 * RecyclerView, its SwipeRefreshLayout and an empty-state text view are public final fields set
 * once by the subclass constructor. The SurveyAdapter variable is written by the abstract
 * setViewModel and read back by getViewModel, which returns null until it is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.SurveyAdapter;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final LoaderBinding includedLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyView;
    protected SurveyAdapter viewModel;

    protected RefreshListBinding(Object bindingComponent, View view, int localFieldCount, LoaderBinding includedLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyView) {
        super(bindingComponent, view, localFieldCount);
        this.includedLayout = includedLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(SurveyAdapter viewModel);

    public SurveyAdapter getViewModel() {
        return viewModel;
    }

}

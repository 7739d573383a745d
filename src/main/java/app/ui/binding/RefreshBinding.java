/*
 * Declares the base binding for a layout holding one SwipeRefreshLayout, passed to the
 * constructor, and a protected EmptyAdapter2 viewModel field that subclasses may assign.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.EmptyAdapter2;

public abstract class RefreshBinding extends ViewDataBinding {
    protected RefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.refreshLayout=refreshLayout;


    }
         public final SwipeRefreshLayout refreshLayout;
         
    
        protected EmptyAdapter2 viewModel;
}

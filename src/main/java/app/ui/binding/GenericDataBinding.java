/*
 * Declares an abstract binding with no views whose only variable is a GenericData model, held in a
 * protected field that the subclass's setData fills.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.GenericData;

public abstract class GenericDataBinding extends ViewDataBinding {
    protected GenericData data;

    protected GenericDataBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setData(GenericData data);

}

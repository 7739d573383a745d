/*
 * Declares a checkbox row binding with two bindable variables, a MatrixColumn and a checked state,
 * and keeps the layout's checkbox in a public field; a subclass implements both setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.MatrixColumn;

public abstract class MatrixColumnBinding extends ViewDataBinding {

    @Bindable
    protected MatrixColumn mMatrixColumn;
    /**
     * A Boolean object rather than a primitive, so null is a value distinct from false; unlike
     * mMatrixColumn it has no getter here.
     */
    @Bindable
    protected Boolean mChecked;
    public final AppCompatCheckBox checkBox;
    protected MatrixColumnBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final AppCompatCheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
    public abstract void setMatrixColumn(@Nullable MatrixColumn MatrixColumn);
    public abstract void setChecked(@Nullable java.lang.Boolean Checked);
    @Nullable
    public MatrixColumn getMatrixColumn() {
        return mMatrixColumn;
    }
}

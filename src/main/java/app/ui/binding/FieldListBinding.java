/*
 * Declares the base binding for a list screen with an icon, an action button, a search field, left
 * and right panels, a RecyclerView and an empty-state text. All of these are handed in through the
 * constructor and exposed as final fields. The binding carries two variables, a
 * CommunicationModeAdapter view model and a Field, each held in a protected field that a
 * subclass's setter must assign before its getter returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CommunicationModeAdapter;
import com.belbera.app.ui.model.Field;
import com.google.android.material.button.MaterialButton;

public abstract class FieldListBinding extends ViewDataBinding {
    protected FieldListBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,ImageView iconImage,MaterialButton actionButton,EditText searchEdit,RelativeLayout leftLayout
             ,RelativeLayout rightLayout,RecyclerView fieldList,TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.iconImage=iconImage;
        this.actionButton=actionButton;
        this.searchEdit=searchEdit;
        this.leftLayout=leftLayout;
        this.rightLayout=rightLayout;
        this.fieldList=fieldList;
        this.emptyText=emptyText;


    }
         public final ImageView iconImage;
           public final MaterialButton actionButton;
         
           public final EditText searchEdit;
         
           public final RelativeLayout leftLayout;
         
           public final RelativeLayout rightLayout;
         
           public final RecyclerView fieldList;
         
           public final TextView emptyText;
         
    
        protected CommunicationModeAdapter viewModel;
                
        /**
         * Subclasses store vm in viewModel; until they do, getViewModel returns null.
         */
        public abstract void setViewModel(CommunicationModeAdapter vm);
        public CommunicationModeAdapter getViewModel() { return viewModel; }
            protected Field field;
                
        /**
         * Subclasses store the value in field; getField returns null before any call.
         */
        public abstract void setField(Field field);
        public Field getField() { return field; }
}

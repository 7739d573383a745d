/*
 * Declares the base binding for an FAQ row that holds an expand icon and a question text, both
 * passed to the constructor. Subclasses implement setFaq and keep the value in the protected faq
 * field, which has no getter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbera.app.ui.model.FAQ;

public abstract class FaqItemBinding extends ViewDataBinding {
    protected FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount
          ,ImageView expandIcon,TextView questionText) {
        super(_bindingComponent, _root, _localFieldCount		);
        this.expandIcon=expandIcon;
        this.questionText=questionText;


    }
         public final ImageView expandIcon;
           public final TextView questionText;
         
    
            protected FAQ faq;
                
        public abstract void setFaq(FAQ faq);
}

/*
 * Shows a field that takes no input and counts as answered on every confirm. It binds the Field
 * and position once when the view is first created, subscribes to the app-wide click event on each
 * resume, and answers each true event by dispatching true through markAnswered.
 */
package app.ui.fields;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import listener.FieldCallback;

import app.ui.binding.FeedbackFormBinding;

import com.belbera.app.controller.AppController;
import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlainFieldFragment extends FieldFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    private FeedbackFormBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Only binds the field and position; with a null field nothing is bound.
     */
    private final void setupViews() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
        }
    }

    private final void observeClicks() {
        Observer<Boolean> observer = bool -> observeClicks$lambda$0(this, bool);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        AnswerViewModel model = companion.getModel();
        Intrinsics.checkNotNull(model);
        // An observer left from an earlier resume is dropped, so each click answers once.
        model.getClickEvent().removeObservers(this);
        model.getClickEvent().observe(this, observer);
    }

    /**
     * A false event does nothing; a true one answers at once, with no validation step and no
     * wasAnswerGiven flag, as the fragment holds no value to check.
     */
    private static final void observeClicks$lambda$0(PlainFieldFragment plainFieldFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(plainFieldFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isClicked");
        if (bool.booleanValue()) {
            plainFieldFragment.markAnswered();
        }
    }

    @Override // app.ui.fields.FieldFragment
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflation and binding happen only the first time; a recreated view reuses the same
        // binding root.
        if (this.binding == null) {
            FeedbackFormBinding feedbackFormBinding = (FeedbackFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_field_types, viewGroup, false);
            this.binding = feedbackFormBinding;
            Intrinsics.checkNotNull(feedbackFormBinding);
            feedbackFormBinding.executePendingBindings();
            readArguments();
            setupViews();
        }
        View root = this.binding.getRoot();
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        observeClicks();
    }

    /**
     * Callable outside the click handler as well; it passes true to dispatchAnswer in every case.
     */
    public final void markAnswered() {
        super.dispatchAnswer(true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a PlainFieldFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            // Field and position go into the arguments Bundle, while the callback is set on the
            // new instance through setListener.
            PlainFieldFragment create = new PlainFieldFragment();
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }

        private Companion() {
        }
    }
}

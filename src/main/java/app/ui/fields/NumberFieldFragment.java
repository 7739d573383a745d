/*
 * Shows a single text input set up for numbers and reports whether anything was typed into it. The
 * layout is inflated and set up once per fragment instance in onCreateView. Each onResume
 * subscribes to the app-wide click event, and every true event validates the text, passes a result
 * to dispatchAnswer and then copies the typed text into the Field's answer.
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

public final class NumberFieldFragment extends FieldFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    private FeedbackFormBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Skipped when getField() is null. The hint is the type_here string followed by the
     * input_number string in parentheses.
     */
    private final void setupViews() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            this.binding.layoutOptions.setHint(getString(R.string.type_here) + " (" + getString(R.string.input_number) + ')');
            // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
            this.binding.commentInput.setInputType(2);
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
     * A false event is ignored. When validations are required, validateAnswer(true) dispatches
     * whether the input is non-empty; otherwise empty input sets wasAnswerGiven to false, yet
     * dispatchAnswer(true) is still sent. In both cases setAnswer runs after the dispatch, so an
     * empty box stores an empty string.
     */
    private static final void observeClicks$lambda$0(NumberFieldFragment numberFieldFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(numberFieldFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isClicked");
        if (bool.booleanValue()) {
            Field field = numberFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                numberFieldFragment.validateAnswer(true);
            } else {
                if (!numberFieldFragment.validateAnswer(false)) {
                    Field field2 = numberFieldFragment.binding.getField();
                    Intrinsics.checkNotNull(field2);
                    field2.setWasAnswerGiven(false);
                }
                numberFieldFragment.dispatchAnswer(true);
            }
            Field field3 = numberFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field3);
            field3.setAnswer(String.valueOf(numberFieldFragment.binding.commentInput.getText()));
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
        // The binding is kept across view recreation, so the hint and input type are applied once
        // per instance and the same input view, with its text, is returned each time.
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
     * Any text counts, with no number parsing: "" gives false, while "0" and "12" give true.
     */
    public final boolean validateAnswer(boolean dispatch) {
        boolean hasText = String.valueOf(this.binding.commentInput.getText()).length() > 0;
        if (dispatch) {
            super.dispatchAnswer(hasText);
        }
        return hasText;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a NumberFieldFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            // Field and position travel in the arguments Bundle; the callback is handed to the new
            // instance through setListener instead.
            NumberFieldFragment create = new NumberFieldFragment();
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }

        private Companion() {
        }
    }
}

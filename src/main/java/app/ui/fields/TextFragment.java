/*
 * Shows a free-text input for one form field and turns each true click event from the shared
 * answer model into a stored answer. onCreateView inflates and binds the field once; onResume
 * registers the click observer, which runs onClicked. getInput and setupViews both choose the
 * comment input for "LongText" and the options input otherwise, so the hint and the read text use
 * the same view.
 */
package app.ui.fields;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

/**
 * Free-text answer: one line for "ShortText", several for "LongText". The layout shows the input
 * that matches the type; the typed text becomes the field's answer on each true click event.
 */
public final class TextFragment extends FieldFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Null until the first onCreateView; getInput and onClicked check it with checkNotNull, which
     * throws if it is still null.
     */
    private FeedbackFormBinding binding;

    /**
     * The input the layout shows for this field's type.
     */
    private final EditText getInput() {
        Intrinsics.checkNotNull(this.binding);
        Field field = this.binding.getField();
        // The type is compared case-insensitively, and a null field or any other type falls back
        // to the options input.
        if (field != null && "LongText".equalsIgnoreCase(field.getType())) {
            return this.binding.layoutComment.getEditText();
        }
        return this.binding.layoutOptions.getEditText();
    }

    private final void setupViews() {
        // Without a field nothing is bound and no hint is set.
        if (getField() != null) {
            Intrinsics.checkNotNull(this.binding);
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            this.binding.executePendingBindings();
            if ("LongText".equalsIgnoreCase(getField().getType())) {
                this.binding.layoutComment.setHint(getString(R.string.type_here));
            } else {
                this.binding.layoutOptions.setHint(getString(R.string.type_here));
            }
        }
    }

    private final void observeClicks() {
        // A null or false value passes through here and is ignored by onClicked.
        Observer<Boolean> observer = isClicked -> onClicked(isClicked);
        AppController controller = AppController.Companion.getInstance();
        // checkNotNull throws if the controller or its model is missing.
        Intrinsics.checkNotNull(controller);
        AnswerViewModel model = controller.getModel();
        Intrinsics.checkNotNull(model);
        // An observer left from an earlier resume is dropped, so each click answers once.
        model.getClickEvent().removeObservers(this);
        model.getClickEvent().observe(this, observer);
    }

    /**
     * As for the number field: a required field dispatches whether text is present; an optional
     * one always dispatches true, clearing wasAnswerGiven when the input is empty.
     */
    private final void onClicked(Boolean isClicked) {
        if (isClicked != null && isClicked.booleanValue()) {
            Intrinsics.checkNotNull(this.binding);
            Field field = this.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                validateAnswer(true);
            } else {
                if (!validateAnswer(false)) {
                    field.setWasAnswerGiven(false);
                }
                dispatchAnswer(true);
            }
            // The answer is stored after the dispatch above, and a null input stores an empty
            // string.
            EditText input = getInput();
            field.setAnswer(input == null ? "" : String.valueOf(input.getText()));
        }
    }

    public final boolean validateAnswer(boolean dispatch) {
        EditText input = getInput();
        // Only an empty string fails; for example, two spaces have length 2 and count as text.
        boolean hasText = input != null && String.valueOf(input.getText()).length() > 0;
        if (dispatch) {
            dispatchAnswer(hasText);
        }
        return hasText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Later view creations return the kept root without reading the arguments or binding the
        // field again.
        if (this.binding == null) {
            this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_field_types, container, false);
            readArguments();
            setupViews();
        }
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        observeClicks();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a TextFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            // checkNotNullParameter throws if the field is null.
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            TextFragment fragment = new TextFragment();
            // The callback is set on the instance rather than stored in the arguments bundle.
            fragment.setListener(fieldCallback);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}

/*
 * Base class for form field pages. It unpacks a Field and position from the fragment arguments,
 * keeps the callback given by a factory, and forwards validity results to it through
 * dispatchAnswer. Subclasses call readArguments, then read the values through getField and
 * getPosition. The nested factory maps a field type string to the matching page class.
 */
package app.ui.fields;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import listener.FieldCallback;

import com.belbera.app.ui.model.Field;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public class FieldFragment extends Fragment {
    public static final Factory factory = new Factory(null);
    /**
     * Set by the factory that built this page, so each page answers to its own callback.
     */
    private FieldCallback listener;
    private View rootView;
    private Field field;
    private int position;
    public Map<Integer, View> views;

    public FieldFragment() {
        views = new LinkedHashMap();
    }

    public final void setListener(FieldCallback fieldCallback) {
        listener = fieldCallback;
    }

    public void clearViews() {
        this.views.clear();
    }

    public final void readArguments() {
        if (getArguments() != null) {
            // Missing arguments leave field null and position 0; a missing "position" key also
            // reads as 0.
            this.field = requireArguments().getParcelable("field");
            this.position = requireArguments().getInt("position");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        Intrinsics.checkNotNull(viewGroup);
        View rootView = viewGroup.getRootView();
        this.rootView = rootView;
        readArguments();
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the overridable clearViews, so a subclass's own map is cleared here too.
        clearViews();
    }

    public final Field getField() {
        return this.field;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * Does nothing when no callback was set, as for pages made by Factory.create(String) or
     * recreated without going through a factory.
     */
    public final void dispatchAnswer(boolean valid) {
        FieldCallback fieldCallback = listener;
        if (fieldCallback != null) {
            Intrinsics.checkNotNull(fieldCallback);
            fieldCallback.onAnswerValidated(valid);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matching ignores case, so "dropdown" gives a DropdownFragment. ShortText and LongText
         * share one page class, and the three choice types share another. Pages are returned
         * without arguments or a callback. A null or unknown type yields a bare Fragment, because
         * Kotlin's null-safe string comparison returns false for null.
         */
        public final Fragment create(String type) {
            FieldFragment fieldFragment;
            if (StringsKt.equals(type, "statement", true)) {
                fieldFragment = new PlainFieldFragment();
            } else if (StringsKt.equals(type, "ShortText", true)) {
                fieldFragment = new TextFragment();
            } else if (StringsKt.equals(type, "LongText", true)) {
                fieldFragment = new TextFragment();
            } else if (StringsKt.equals(type, "Multi_Choice", true)) {
                fieldFragment = new ChoiceFragment();
            } else if (StringsKt.equals(type, "Single_Choice", true)) {
                fieldFragment = new ChoiceFragment();
            } else if (StringsKt.equals(type, "Number", true)) {
                fieldFragment = new NumberFieldFragment();
            } else if (StringsKt.equals(type, "Rating", true)) {
                fieldFragment = new SmileFieldFragment();
            } else if (StringsKt.equals(type, "Range", true)) {
                fieldFragment = new SliderFieldFragment();
            } else if (StringsKt.equals(type, "picture_choice", true)) {
                fieldFragment = new ChoiceFragment();
            } else if (StringsKt.equals(type, "Dropdown", true)) {
                fieldFragment = new DropdownFragment();
            } else if (StringsKt.equals(type, "Matrix_Choice", true)) {
                fieldFragment = new MatrixFieldFragment();
            } else if (StringsKt.equals(type, "Media", true)) {
                fieldFragment = new FieldTypeFragment();
            } else {
                return new Fragment();
            }
            return fieldFragment;
        }
    }
}

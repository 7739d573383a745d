/*
 * Shows a smiley rating scale, restores a stored choice into it and writes the chosen rating back
 * to the Field on confirm. The view is inflated and set up once per instance in onCreateView, and
 * each onResume subscribes to the app-wide click event. Each true event first copies the current
 * rating into selectedScale and then dispatches an answer, which is true on both paths since every
 * rating counts.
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
import com.hsalf.smilerating.SmileRating;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SmileFieldFragment extends FieldFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    private FeedbackFormBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * A selectedScale of 0.0f means unset and shows smile 2. Otherwise the stored 1-based rating is
     * cast with truncation and shifted to a 0-based smile: 3.0f selects 2, 2.9f selects 1.
     */
    private final void setupViews() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            Field field = this.binding.getField();
            Intrinsics.checkNotNull(field);
            // 0.0f serves as the no-choice marker, so a stored scale is applied only after a click
            // has saved a rating.
            if (field.getSelectedScale() == 0.0f) {
                this.binding.smileRating.setSelectedSmile(2, false);
                return;
            }
            SmileRating smileRating = this.binding.smileRating;
            Field field2 = this.binding.getField();
            Intrinsics.checkNotNull(field2);
            smileRating.setSelectedSmile((int) field2.getSelectedScale() - 1, false);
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
     * A false event is ignored. The rating is written before validation, so the Field already
     * holds it when dispatchAnswer runs; validateRating accepts any rating, so both paths dispatch
     * true.
     */
    private static final void observeClicks$lambda$0(SmileFieldFragment smileFieldFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(smileFieldFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isClicked");
        if (bool.booleanValue()) {
            SmileRating smileRating = smileFieldFragment.binding.smileRating;
            Intrinsics.checkNotNull(smileRating);
            // The int rating goes straight into the float selectedScale, which setupViews turns
            // back into a smile index by subtracting 1.
            int rating = smileRating.getRating();
            Field field = smileFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            field.setSelectedScale(rating);
            Field field2 = smileFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field2);
            if (field2.isValidationsRequired()) {
                smileFieldFragment.validateRating(true);
            } else {
                if (!smileFieldFragment.validateRating(false)) {
                    Field field3 = smileFieldFragment.binding.getField();
                    Intrinsics.checkNotNull(field3);
                    field3.setWasAnswerGiven(false);
                }
                smileFieldFragment.dispatchAnswer(true);
            }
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
        // Setup runs once per instance, so the stored scale is applied to the smile view only when
        // the binding is first made; a recreated view keeps whatever smile was last shown.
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
     * Every rating counts as an answer; returns true and, when dispatch is set, reports true.
     */
    public final boolean validateRating(boolean dispatch) {
        if (dispatch) {
            super.dispatchAnswer(true);
        }
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a SmileFieldFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            SmileFieldFragment create = new SmileFieldFragment();
            // Field and position go into the arguments Bundle; the callback is set on the new
            // instance through setListener.
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }

        private Companion() {
        }
    }
}

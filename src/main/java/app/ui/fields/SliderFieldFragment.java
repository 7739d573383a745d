/*
 * Shows a numeric scale as a seek bar built in code and stores the chosen value back into the
 * Field. setupViews, run once when the view is first created, builds the bar from the field's step
 * count and any earlier selected scale and adds it to the top of the shared layout. Each onResume
 * subscribes to the app-wide click event; a true event dispatches an answer and then copies the
 * bar's current value into selectedScale, which a later build from the same Field starts from.
 */
package app.ui.fields;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import listener.FieldCallback;

import app.ui.binding.FeedbackFormBinding;

import com.belbera.app.controller.AppController;
import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;
import com.warkiz.widget.Builder;
import com.warkiz.widget.IndicatorSeekBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SliderFieldFragment extends FieldFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    private FeedbackFormBinding binding;
    /**
     * Created in buildSeekBar and null until then; the click handler reads its value.
     */
    private IndicatorSeekBar seekBar;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void setupViews() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            buildSeekBar();
        }
    }

    /**
     * The range runs from 1 to the field's step count with one tick per step, so a field with 5
     * steps gives ticks 1 to 5. The start value is 1, or the stored selectedScale when it is not
     * 0, so 0 stands for no earlier choice. progressValueFloat(true) makes the bar report its
     * value as a float, which the click handler stores.
     */
    private final void buildSeekBar() {
        Builder builder = IndicatorSeekBar.with(requireContext());
        float progress = 1.0f;
        builder = builder.min(1.0f);
        Field field = this.binding.getField();
        Intrinsics.checkNotNull(field);
        builder = builder.max(field.getScaleSteps());
        Field field2 = this.binding.getField();
        Intrinsics.checkNotNull(field2);
        builder = builder.tickCount(field2.getScaleSteps());
        Field field3 = this.binding.getField();
        Intrinsics.checkNotNull(field3);
        // 1 unless a scale was already selected
        if (!(field3.getSelectedScale() == 0.0f)) {
            Field field4 = this.binding.getField();
            Intrinsics.checkNotNull(field4);
            progress = field4.getSelectedScale();
        }
        builder = builder.progress(progress).progressValueFloat(true).showTickMarksType(1);
        ColorStateList tickColors = ContextCompat.getColorStateList(requireContext(), R.color.selector_tick_mark_color);
        Intrinsics.checkNotNull(tickColors);
        this.seekBar = builder.tickMarksColor(tickColors).tickMarksSize(15).showTickTexts(true).tickTextsColor(ContextCompat.getColor(requireContext(), R.color.colorTextPrimary)).tickTextsSize(15)
                .showIndicatorType(1).indicatorColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .indicatorTextColor(ContextCompat.getColor(requireContext(), R.color.white)).indicatorTextSize(20)
                .thumbColor(ContextCompat.getColor(requireContext(), R.color.colorAccentLight)).thumbSize(20)
                .trackProgressColor(ContextCompat.getColor(requireContext(), R.color.colorAccentLight)).trackProgressSize(2)
                .trackBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey)).trackBackgroundSize(2).showTickMarksType(1).build();
        // Each call adds a new bar to layoutTop; the binding guard in onCreateView limits this to
        // once per instance.
        this.binding.layoutTop.addView(this.seekBar);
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
     * A false event is ignored. Both paths dispatch true, because validateScale accepts any
     * position; after the dispatch the bar's float value is saved as selectedScale.
     */
    private static final void observeClicks$lambda$0(SliderFieldFragment sliderFieldFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(sliderFieldFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isClicked");
        if (bool.booleanValue()) {
            Field field = sliderFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                sliderFieldFragment.validateScale(true);
            } else {
                if (!sliderFieldFragment.validateScale(false)) {
                    Field field2 = sliderFieldFragment.binding.getField();
                    Intrinsics.checkNotNull(field2);
                    field2.setWasAnswerGiven(false);
                }
                sliderFieldFragment.dispatchAnswer(true);
            }
            Field field3 = sliderFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field3);
            // Stored on every true click; once stored, a nonzero value makes the next buildSeekBar
            // start from it.
            field3.setSelectedScale(sliderFieldFragment.seekBar.getProgressFloat());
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
     * Any position on the bar counts as an answer, so this returns true and, when dispatch is set,
     * reports true.
     */
    public final boolean validateScale(boolean dispatch) {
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
         * Builds a SliderFieldFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            SliderFieldFragment create = new SliderFieldFragment();
            // Field and position go into the arguments Bundle; the callback is passed to the new
            // instance through setListener.
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }

        private Companion() {
        }
    }
}

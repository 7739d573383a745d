/*
 * Presents a field's choices in a Spinner and shows the chosen title in an EditText, which is what
 * the answer check reads. Tapping the text field opens the spinner after a short delay. Picking an
 * item writes its title into the text field and marks that choice selected and every other one
 * unselected. The binding is inflated once in onCreateView, the click-event observer is registered
 * on each onResume and removed in onDestroyView, and a true event leads to a dispatchAnswer call
 * based on whether the text is empty.
 */
package app.ui.fields;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import listener.FieldCallback;

import com.belbera.app.controller.AppController;
import com.belbera.app.ui.model.Choice;
import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;

import app.ui.adapter.ChoiceArrayAdapter;

import app.ui.binding.FeedbackFormBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class DropdownFragment extends FieldFragment implements View.OnClickListener {
    /**
     * Shared instance whose create method packs the field and position into arguments and sets the
     * callback.
     */
    public static final Factory factory3 = new Factory(null);
    private FeedbackFormBinding binding;
    private Observer<Boolean> answerObserver;
    /**
     * clearViews empties this map in place of the base class's views map.
     */
    public Map<Integer, View> views3 = new LinkedHashMap();
    // The first selection callback is ignored.
    private boolean suppressSelection = true;

    /**
     * Runs as the delayed task posted by onDropdownClick; performClick on the spinner opens its
     * list of choices.
     */
    private static final void openSpinner(DropdownFragment dropdownFragment) {
        Spinner spinner = dropdownFragment.binding.spinner;
        Intrinsics.checkNotNull(spinner);
        spinner.performClick();
    }

    private final void observeAnswerClicks() {
        DropdownFragment dropdownFragment = this;
        // Kept in a field so that onDestroyView can remove this exact observer.
        this.answerObserver = bool -> onAnswerClicked(dropdownFragment, bool);
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        AnswerViewModel viewModel = controller.getModel();
        Intrinsics.checkNotNull(viewModel);
        LiveData clickEvent = viewModel.getClickEvent();
        Observer<Boolean> observer = this.answerObserver;
        Intrinsics.checkNotNull(observer);
        // An observer left from an earlier resume is dropped, so each click answers once.
        clickEvent.removeObservers(this);
        // Tied to the fragment's lifecycle, so events arrive only while it is started; a value the
        // event already holds is delivered on registration.
        clickEvent.observe(this, observer);
    }

    /**
     * Applies the choice pages' rule to the text field. A field requiring validation reports
     * whether the text is non-empty. Otherwise the result is always true, with wasAnswerGiven set
     * to false first when the text is empty.
     */
    private static final void onAnswerClicked(DropdownFragment dropdownFragment, Boolean bool) {
        if (bool.booleanValue()) {
            Field field = dropdownFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                dropdownFragment.validateText(true);
                return;
            }
            if (!dropdownFragment.validateText(false)) {
                Field field2 = dropdownFragment.binding.getField();
                Intrinsics.checkNotNull(field2);
                field2.setWasAnswerGiven(false);
            }
            dropdownFragment.dispatchAnswer(true);
        }
    }

    /**
     * Needs the field loaded by readArguments; without one, no adapter or listeners are set and
     * nothing is bound for onAnswerClicked to read.
     */
    private final void setupSpinner() {
        if (getField() != null) {
            FeedbackFormBinding feedbackFormBinding = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding);
            feedbackFormBinding.setField(getField());
            FeedbackFormBinding feedbackFormBinding2 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding2);
            feedbackFormBinding2.setSelectedValue(getPosition());
            Context requireContext = requireContext();
            FeedbackFormBinding feedbackFormBinding3 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding3);
            Field field = feedbackFormBinding3.getField();
            Intrinsics.checkNotNull(field);
            ArrayList<Choice> choices = field.getChoices();
            Intrinsics.checkNotNull(choices);
            // The adapter holds a new mutable list of the same Choice objects, so getItem returns
            // instances that indexOf can find in the field's own list.
            final ChoiceArrayAdapter choiceArrayAdapter = new ChoiceArrayAdapter(requireContext, android.R.layout.simple_spinner_dropdown_item, CollectionsKt.toMutableList(choices));
            // The closed spinner and its open list both use the platform's simple dropdown item
            // layout.
            choiceArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            FeedbackFormBinding feedbackFormBinding4 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding4);
            feedbackFormBinding4.spinner.setAdapter(choiceArrayAdapter);
            FeedbackFormBinding feedbackFormBinding5 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding5);
            // Tapping the text field is how the user opens the dropdown.
            feedbackFormBinding5.titleInput.setOnClickListener(view -> onDropdownClick(this, view));
            FeedbackFormBinding feedbackFormBinding6 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding6);
            Field field2 = feedbackFormBinding6.getField();
            Intrinsics.checkNotNull(field2);
            ArrayList<Choice> choices2 = field2.getChoices();
            Intrinsics.checkNotNull(choices2);
            Iterator<Choice> it = choices2.iterator();
            // Restores the text from choices already marked selected. If several are selected, the
            // last one's title wins; if none is, the text is left unchanged.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Choice next = it.next();
                if (next.isSelected()) {
                    EditText editText = this.binding.titleInput;
                    String title = next.getTitle();
                    Intrinsics.checkNotNull(title);
                    editText.setText(title);
                }
            }
            FeedbackFormBinding feedbackFormBinding8 = this.binding;
            Intrinsics.checkNotNull(feedbackFormBinding8);
            feedbackFormBinding8.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // A Spinner reports its initial position once after the adapter is set, before
                    // any user action. Skipping that first call keeps a restored title and
                    // selection from being replaced by the first item.
                    if (suppressSelection) {
                        suppressSelection = false;
                        return;
                    }
                    Choice choice = (Choice) choiceArrayAdapter.getItem(position);
                    FeedbackFormBinding binding = DropdownFragment.this.binding;
                    Intrinsics.checkNotNull(binding);
                    Field field3 = binding.getField();
                    Intrinsics.checkNotNull(field3);
                    ArrayList<Choice> choices3 = field3.getChoices();
                    Intrinsics.checkNotNull(choices3);
                    // indexOf matches by equals, so among equal duplicate choices the first is
                    // marked; a spinner item at position 2 gives index 2.
                    int index = choices3.indexOf(choice);
                    FeedbackFormBinding binding2 = DropdownFragment.this.binding;
                    Intrinsics.checkNotNull(binding2);
                    Intrinsics.checkNotNull(choice);
                    String title2 = choice.getTitle();
                    Intrinsics.checkNotNull(title2);
                    binding2.titleInput.setText(title2);
                    String.valueOf(index);
                    FeedbackFormBinding binding3 = DropdownFragment.this.binding;
                    Intrinsics.checkNotNull(binding3);
                    Field field4 = binding3.getField();
                    Intrinsics.checkNotNull(field4);
                    ArrayList<Choice> choices4 = field4.getChoices();
                    Intrinsics.checkNotNull(choices4);
                    // Walks the field's list, counting positions, so at most one choice ends
                    // selected. For example, index 2 among four choices leaves only the third
                    // selected; an index of -1 would clear them all.
                    int current = 0;
                    for (Choice choice2 : choices4) {
                        if (current == index) {
                            choice2.setSelected(true);
                        } else {
                            choice2.setSelected(false);
                        }
                        current++;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * The spinner opens 100 ms after the tap, through a task posted on the text field, not during
     * the click itself.
     */
    private static final void onDropdownClick(DropdownFragment dropdownFragment, View view) {
        FeedbackFormBinding feedbackFormBinding = dropdownFragment.binding;
        Intrinsics.checkNotNull(feedbackFormBinding);
        feedbackFormBinding.titleInput.postDelayed(() -> openSpinner(dropdownFragment), 100);
    }

    /**
     * Only an empty string counts as no answer; whitespace such as " " has length 1 and counts as
     * given. When dispatch is true, the result also goes to the callback.
     */
    public final boolean validateText(boolean dispatch) {
        String valueOf = String.valueOf(this.binding.titleInput.getText());
        boolean hasText = true;
        if (valueOf.length() == 0) {
            hasText = false;
        }
        if (dispatch) {
            super.dispatchAnswer(hasText);
        }
        return hasText;
    }

    @Override // app.ui.fields.FieldFragment
    public void clearViews() {
        this.views3.clear();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    @Override // app.ui.fields.FieldFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflation, argument reading and spinner setup happen only while binding is null, so a
        // recreated view reuses the same binding and listeners.
        if (this.binding == null) {
            FeedbackFormBinding feedbackFormBinding = (FeedbackFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_field_types, viewGroup, false);
            this.binding = feedbackFormBinding;
            Intrinsics.checkNotNull(feedbackFormBinding);
            feedbackFormBinding.executePendingBindings();
            readArguments();
            setupSpinner();
        }
        return this.binding.getRoot();
    }

    @Override // app.ui.fields.FieldFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // This is the same view model that observeAnswerClicks used, so removeObserver targets the
        // registered instance.
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        AnswerViewModel viewModel = controller.getModel();
        Intrinsics.checkNotNull(viewModel);
        LiveData clickEvent = viewModel.getClickEvent();
        // Nothing is removed if the view is destroyed before onResume set answerObserver.
        if (this.answerObserver != null) {
            clickEvent.removeObserver(this.answerObserver);
        }
        clearViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        observeAnswerClicks();
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a DropdownFragment that answers to this callback. field must be non-null.
         */
        public final Fragment create(Field field, int position, FieldCallback fieldCallback) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            // The callback is attached to the instance directly rather than stored in the bundle;
            // the bundle keys are the ones readArguments reads.
            DropdownFragment create = new DropdownFragment();
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }
    }
}

/*
 * Shows a form field's choices in a RecyclerView and reports to a callback whether the field has
 * an acceptable answer. onCreateView inflates the binding once, loads the field and position from
 * the fragment arguments, and builds a list whose layout and adapter depend on the field type.
 * Each onResume registers an observer on a click event held by the view model that AppController
 * supplies, and onDestroyView removes it. When that event carries true, the selection flags on the
 * field's Choice objects decide what is passed to dispatchAnswer.
 */
package app.ui.fields;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.FieldCallback;
import app.ui.listener.ItemClickListener;

import com.belbera.app.controller.AppController;
import com.belbera.app.ui.model.Choice;
import com.belbera.app.ui.model.Field;
import com.fortuneonline.app.R;

import app.ui.adapter.MultiChoiceAdapter;
import app.ui.adapter.PictureChoiceAdapter;
import app.ui.adapter.SingleChoiceAdapter;

import app.ui.binding.FeedbackFormBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChoiceFragment extends FieldFragment implements View.OnClickListener, ItemClickListener {
    /**
     * Shared instance for building pages through Factory.create, which stores the field and
     * position as arguments and attaches the callback.
     */
    public static final Factory factory2 = new Factory(null);
    private FeedbackFormBinding binding;
    private Observer<Boolean> answerObserver;
    /**
     * clearViews empties this map; the base class's views map is not touched by the override.
     */
    public Map<Integer, View> views2 = new LinkedHashMap();

    /**
     * Copies the field and position into the binding, then picks the adapter; if readArguments
     * found no field, nothing is bound, and onAnswerClicked relies on the field bound here.
     */
    private final void setupRecycler() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            Field field = this.binding.getField();
            Intrinsics.checkNotNull(field);
            RecyclerView optionList;
            RecyclerView.Adapter adapter;
            // This type match is case-sensitive, unlike FieldFragment.Factory, so a type of
            // "multi_choice" gets the single-choice adapter below.
            if (StringsKt.equals(field.getType(), "Multi_Choice", false)) {
                RecyclerView recyclerView = this.binding.optionList;
                Context context = getContext();
                // Multi-choice options are stacked in one vertical column.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                optionList = this.binding.optionList;
                Field field2 = this.binding.getField();
                Intrinsics.checkNotNull(field2);
                ArrayList<Choice> choices = field2.getChoices();
                Intrinsics.checkNotNull(choices);
                // Each adapter receives the field's own choice list directly, not a copy, with
                // this fragment as its item listener.
                adapter = new MultiChoiceAdapter(choices, this);
            } else {
                Field field3 = this.binding.getField();
                Intrinsics.checkNotNull(field3);
                if (StringsKt.equals(field3.getType(), "picture_choice", false)) {
                    RecyclerView recyclerView3 = this.binding.optionList;
                    Context context2 = getContext();
                    // Picture choices are laid out in a grid two columns wide.
                    recyclerView3.setLayoutManager(new GridLayoutManager(context2, 2));
                    optionList = this.binding.optionList;
                    Field field4 = this.binding.getField();
                    Intrinsics.checkNotNull(field4);
                    ArrayList<Choice> choices2 = field4.getChoices();
                    Intrinsics.checkNotNull(choices2);
                    adapter = new PictureChoiceAdapter(choices2, this);
                } else {
                    // Any other type, including "Single_Choice", falls through to the
                    // single-choice adapter in a vertical list.
                    RecyclerView recyclerView5 = this.binding.optionList;
                    Context context3 = getContext();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context3, 1, false);
                    recyclerView5.setLayoutManager(linearLayoutManager);
                    optionList = this.binding.optionList;
                    Field field5 = this.binding.getField();
                    Intrinsics.checkNotNull(field5);
                    ArrayList<Choice> choices3 = field5.getChoices();
                    Intrinsics.checkNotNull(choices3);
                    adapter = new SingleChoiceAdapter(choices3, this);
                }
            }
            optionList.setAdapter(adapter);
        }
    }

    private final void observeAnswerClicks() {
        ChoiceFragment choiceFragment = this;
        // The lambda is kept in a field so that onDestroyView can remove this exact observer
        // instance.
        this.answerObserver = bool -> onAnswerClicked(choiceFragment, bool);
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        AnswerViewModel viewModel = controller.getModel();
        Intrinsics.checkNotNull(viewModel);
        LiveData clickEvent = viewModel.getClickEvent();
        Observer<Boolean> observer = this.answerObserver;
        Intrinsics.checkNotNull(observer);
        // An observer left from an earlier resume is dropped, so each click answers once.
        clickEvent.removeObservers(this);
        // Bound to the fragment's lifecycle, so events arrive only while it is at least started; a
        // value the event already holds is delivered on registration.
        clickEvent.observe(this, observer);
    }

    /**
     * False events are ignored. A field that requires validation reports whether any choice is
     * selected. Any other field always reports true, but first sets wasAnswerGiven to false when
     * nothing is selected; for example, an optional field with no selection ends with
     * wasAnswerGiven false and dispatchAnswer(true).
     */
    private static final void onAnswerClicked(ChoiceFragment choiceFragment, Boolean bool) {
        if (bool.booleanValue()) {
            Field field = choiceFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                choiceFragment.validateChoices(true);
                return;
            }
            if (!choiceFragment.validateChoices(false)) {
                Field field2 = choiceFragment.binding.getField();
                Intrinsics.checkNotNull(field2);
                field2.setWasAnswerGiven(false);
            }
            choiceFragment.dispatchAnswer(true);
        }
    }

    /**
     * No handling is needed here; validateChoices reads the selection from the Choice objects when
     * an answer is checked.
     */
    @Override // app.ui.listener.ItemClickListener
    public void onItemClick(View view, Integer num, Integer num2, Object... objArr) {
    }

    @Override // app.ui.fields.FieldFragment
    public void clearViews() {
        this.views2.clear();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    @Override // app.ui.fields.FieldFragment, androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is kept across view recreation, so arguments are read and the list is built
        // only the first time; later calls return the same root view.
        if (this.binding == null) {
            FeedbackFormBinding feedbackFormBinding = (FeedbackFormBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_field_types, viewGroup, false);
            this.binding = feedbackFormBinding;
            Intrinsics.checkNotNull(feedbackFormBinding);
            feedbackFormBinding.executePendingBindings();
            readArguments();
            setupRecycler();
        }
        return this.binding.getRoot();
    }

    @Override // app.ui.fields.FieldFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // This is the same view model that observeAnswerClicks used, so removeObserver targets the
        // instance registered there.
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        AnswerViewModel viewModel = controller.getModel();
        Intrinsics.checkNotNull(viewModel);
        LiveData clickEvent = viewModel.getClickEvent();
        // answerObserver is still null if the view is destroyed before onResume ever ran.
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

    /**
     * Scans every choice without stopping early and returns true when at least one is selected; an
     * empty list gives false. For example, three choices with only the second selected give true.
     * When dispatch is true, the result is also sent to the callback, which does nothing if no
     * listener was set.
     */
    public final boolean validateChoices(boolean dispatch) {
        Field field = this.binding.getField();
        Intrinsics.checkNotNull(field);
        ArrayList<Choice> choices = field.getChoices();
        Intrinsics.checkNotNull(choices);
        Iterator<Choice> it = choices.iterator();
        boolean hasSelection = false;
        while (true) {
            boolean selected = true;
            if (!it.hasNext()) {
                break;
            }
            Choice next = it.next();
            if (!next.isSelected()) {
                selected = false;
            }
            if (selected) {
                hasSelection = true;
            }
        }
        if (dispatch) {
            super.dispatchAnswer(hasSelection);
        }
        return hasSelection;
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a ChoiceFragment that answers to this callback. field must be non-null. The bundle keys match those readArguments reads.
         */
        public final Fragment create(Field field, int position, FieldCallback fieldCallback) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            // The callback is attached to the instance directly rather than stored in the bundle.
            ChoiceFragment create = new ChoiceFragment();
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }
    }
}

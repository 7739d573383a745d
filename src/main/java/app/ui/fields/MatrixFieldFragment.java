/*
 * Shows a matrix question as a list of rows that each carry a copy of the field's column list, and
 * reports whether every answer row has a selected column. onCreateView inflates the shared form
 * layout once, reads the arguments and builds the rows in setupViews; a recreated view reuses that
 * binding. Each onResume subscribes to the app-wide click event from AnswerViewModel, and a true
 * event runs validateAnswer and passes the outcome to dispatchAnswer. onDestroyView detaches the
 * stored observer, so clicks stop reaching this fragment until the next resume.
 */
package app.ui.fields;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import listener.FieldCallback;
import app.ui.listener.ItemClickListener;

import app.ui.adapter.MatrixAdapter;
import app.ui.binding.FeedbackFormBinding;

import com.belbera.app.controller.AppController;
import com.belbera.app.ui.model.Field;
import com.belbera.app.ui.model.MatrixColumn;
import com.belbera.app.ui.model.MatrixRow;
import com.fortuneonline.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import viewmodel.AnswerViewModel;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MatrixFieldFragment extends FieldFragment implements View.OnClickListener, ItemClickListener {
    public static final Companion Companion = new Companion(null);
    private FeedbackFormBinding binding;
    /**
     * Null until the first onResume, which onDestroyView checks before unsubscribing; each resume
     * replaces it with a new observer.
     */
    private Observer<Boolean> clickObserver;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Does nothing when getField() is null or the field lacks rows or columns. The row list must
     * be non-empty, since get(0) is read before any header is added. Example: rows A, B and
     * columns X, Y become rows 00, A, B, each holding its own list [X, Y]; the header row gets
     * columns too, and ArrayList.clone is shallow, so all rows point at the same two MatrixColumn
     * objects.
     */
    private final void setupViews() {
        if (getField() != null) {
            this.binding.setField(getField());
            this.binding.setSelectedValue(getPosition());
            Field field = this.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.getMatrixRows() == null) {
                return;
            }
            Field field2 = this.binding.getField();
            Intrinsics.checkNotNull(field2);
            if (field2.getMatrixColumns() == null) {
                return;
            }
            Field field3 = this.binding.getField();
            Intrinsics.checkNotNull(field3);
            ArrayList<MatrixColumn> matrixColumns = field3.getMatrixColumns();
            Intrinsics.checkNotNull(matrixColumns);
            Field field4 = this.binding.getField();
            Intrinsics.checkNotNull(field4);
            ArrayList<MatrixRow> matrixRows = field4.getMatrixRows();
            Intrinsics.checkNotNull(matrixRows);
            // the first row is the "00" header row; add it when it is missing
            if (!StringsKt.equals(matrixRows.get(0).getRowID(), "00", true)) {
                Field field5 = this.binding.getField();
                Intrinsics.checkNotNull(field5);
                ArrayList<MatrixRow> matrixRows2 = field5.getMatrixRows();
                Intrinsics.checkNotNull(matrixRows2);
                // Index 0 keeps the header ahead of every answer row; a list already starting with
                // "00" is left unchanged, so a Field reused by another instance still has one
                // header.
                matrixRows2.add(0, new MatrixRow("00"));
            }
            Field field6 = this.binding.getField();
            Intrinsics.checkNotNull(field6);
            ArrayList<MatrixRow> matrixRows3 = field6.getMatrixRows();
            Intrinsics.checkNotNull(matrixRows3);
            // A separate list per row means adding or removing columns in one row leaves the other
            // rows' lists alone.
            Iterator it = matrixRows3.iterator();
            while (it.hasNext()) {
                ((MatrixRow) it.next()).setColumns((ArrayList) matrixColumns.clone());
            }
            this.binding.optionList.setPadding(0, 0, 0, 0);
            RecyclerView recyclerView = this.binding.optionList;
            Field field7 = this.binding.getField();
            Intrinsics.checkNotNull(field7);
            ArrayList<MatrixRow> matrixRows4 = field7.getMatrixRows();
            Intrinsics.checkNotNull(matrixRows4);
            // The adapter is given the Field's own row list, so a selected column stored on those
            // rows is what validateAnswer reads later.
            recyclerView.setAdapter(new MatrixAdapter(matrixRows4, this));
        }
    }

    private final void observeClicks() {
        // Kept in a field so onDestroyView can pass this same instance to clicks.removeObserver.
        this.clickObserver = bool -> observeClicks$lambda$0(this, bool);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        AnswerViewModel model = companion.getModel();
        Intrinsics.checkNotNull(model);
        LiveData<Boolean> clicks = model.getClickEvent();
        Observer<Boolean> observer = this.clickObserver;
        Intrinsics.checkNotNull(observer);
        // An observer left from an earlier resume is dropped, so each click answers once.
        clicks.removeObservers(this);
        clicks.observe(this, observer);
    }

    /**
     * A false event is ignored. With validations required, validateAnswer(true) dispatches whether
     * all rows are answered. Otherwise the check runs without dispatching, an incomplete matrix
     * gets wasAnswerGiven set to false, and dispatchAnswer(true) follows either way. Example: rows
     * 00, A with a selection and B without dispatch false when required, but mark the field
     * unanswered and dispatch true when optional.
     */
    private static final void observeClicks$lambda$0(MatrixFieldFragment matrixFieldFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(matrixFieldFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "isClicked");
        if (bool.booleanValue()) {
            Field field = matrixFieldFragment.binding.getField();
            Intrinsics.checkNotNull(field);
            if (field.isValidationsRequired()) {
                matrixFieldFragment.validateAnswer(true);
                return;
            }
            if (!matrixFieldFragment.validateAnswer(false)) {
                Field field2 = matrixFieldFragment.binding.getField();
                Intrinsics.checkNotNull(field2);
                field2.setWasAnswerGiven(false);
            }
            matrixFieldFragment.dispatchAnswer(true);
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
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        AnswerViewModel model = companion.getModel();
        Intrinsics.checkNotNull(model);
        LiveData<Boolean> clicks = model.getClickEvent();
        if (this.clickObserver != null) {
            clicks.removeObserver(this.clickObserver);
        }
        clearViews();
    }

    @Override // app.ui.listener.ItemClickListener
    public void onItemClick(View view, Integer item, Integer outerPosition, Object... objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        observeClicks();
    }

    /**
     * Skips the "00" header and counts any other row with no selected column as unanswered; a list
     * holding only the header returns true. The result is always returned, and also dispatched
     * when dispatch is true, so the optional path can test it without reporting it.
     */
    public final boolean validateAnswer(boolean dispatch) {
        Field field = this.binding.getField();
        Intrinsics.checkNotNull(field);
        ArrayList<MatrixRow> matrixRows = field.getMatrixRows();
        Intrinsics.checkNotNull(matrixRows);
        Iterator it = matrixRows.iterator();
        boolean allAnswered = true;
        while (it.hasNext()) {
            MatrixRow matrixRow = (MatrixRow) it.next();
            if (matrixRow.getSelectedColumn() == null && !StringsKt.equals(matrixRow.getRowID(), "00", false)) {
                allAnswered = false;
            }
        }
        if (dispatch) {
            super.dispatchAnswer(allAnswered);
        }
        return allAnswered;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a MatrixFieldFragment that answers to this callback.
         */
        public final Fragment newInstance(Field field, int position, FieldCallback fieldCallback) {
            Intrinsics.checkNotNullParameter(field, "field");
            Bundle bundle = new Bundle();
            bundle.putParcelable("field", field);
            bundle.putInt("position", position);
            MatrixFieldFragment create = new MatrixFieldFragment();
            create.setListener(fieldCallback);
            create.setArguments(bundle);
            return create;
        }

        private Companion() {
        }
    }
}

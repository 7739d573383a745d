/*
 * Lists choices as full-width rows with radio buttons, where a tap leaves exactly one Choice
 * selected: the tapped one. It clears every Choice in the caller's list, marks the tapped one,
 * then rebinds all rows so each radio button reflects its Choice's flag.
 */
package app.ui.adapter;

import app.ui.binding.ChoiceItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbera.app.ui.model.Choice;
import com.fortuneonline.app.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.listener.ItemClickListener;

public final class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder> {
    private ArrayList<Choice> choices;
    private final ItemClickListener listener;

    public final class SingleChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ChoiceItemBinding binding;

        public SingleChoiceViewHolder(ChoiceItemBinding choiceItemBinding) {
            super(choiceItemBinding.getRoot());
            this.binding = choiceItemBinding;
            choiceItemBinding.getRoot().setOnClickListener(this);
            choiceItemBinding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public final ChoiceItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // Without this early return, the clear loop would still run and leave nothing selected
            // before get(-1) throws.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // clear every choice, then select the clicked one
            Iterator it = SingleChoiceAdapter.this.choices.iterator();
            // The order matters: clearing first and selecting afterwards means a tap on the row
            // that is already selected keeps it selected. For example, with choices A, B and C and
            // B selected, tapping C gives false, false, true.
            while (it.hasNext()) {
                ((Choice) it.next()).setSelected(false);
            }
            ((Choice) SingleChoiceAdapter.this.choices.get(getAdapterPosition())).setSelected(true);
            // A full rebind is needed because the previously selected row, wherever it is in the
            // list, must redraw unchecked.
            SingleChoiceAdapter.this.notifyDataSetChanged();
        }
    }

    public SingleChoiceAdapter(ArrayList<Choice> arrayList, ItemClickListener itemClickListener) {
        this.choices = arrayList;
        this.listener = itemClickListener;
    }

    @Override
    public SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        ChoiceItemBinding choiceItemBinding = (ChoiceItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_survey_choice, viewGroup, false);
        SingleChoiceViewHolder singleChoiceViewHolder = new SingleChoiceViewHolder(choiceItemBinding);
        // The tag lets code holding the root view get back its holder.
        singleChoiceViewHolder.getBinding().getRoot().setTag(singleChoiceViewHolder);
        return singleChoiceViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.choices.size();
    }

    @Override
    public void onBindViewHolder(SingleChoiceViewHolder singleChoiceViewHolder, int i2) {
        Object obj = this.choices.get(i2);
        Choice choice = (Choice) obj;
        singleChoiceViewHolder.getBinding().setChoice(choice);
        // single choice: hide the check box, show the radio button
        singleChoiceViewHolder.getBinding().checkBox.setVisibility(8);
        // The opposite of the multi-choice list, which uses the same binding: View.GONE (8) for
        // the check box and View.VISIBLE (0) for the radio button.
        singleChoiceViewHolder.getBinding().radioButton.setVisibility(0);
        singleChoiceViewHolder.getBinding().executePendingBindings();
    }
}

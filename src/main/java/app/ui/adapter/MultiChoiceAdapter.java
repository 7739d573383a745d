/*
 * Lists choices as full-width rows with check boxes. A tap flips the tapped Choice's selected flag
 * and leaves the others alone, so any number of choices can be selected. The flag is written
 * straight into the Choice objects in the caller's list, and a full rebind then redraws every row
 * from those objects.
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

import app.ui.listener.ItemClickListener;

public final class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ChoiceViewHolder> {
    /**
     * Shared with the caller, not copied, so after taps the caller's own list holds the selection
     * state.
     */
    private ArrayList<Choice> choices;
    private final ItemClickListener listener;

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ChoiceItemBinding binding;

        public ChoiceViewHolder(ChoiceItemBinding choiceItemBinding) {
            super(choiceItemBinding.getRoot());
            this.binding = choiceItemBinding;
            choiceItemBinding.getRoot().setOnClickListener(this);
            // Overrides the inflated layout's width so each row spans the whole RecyclerView.
            choiceItemBinding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public final ChoiceItemBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // Skips taps on a holder that has no adapter position, which would otherwise index the
            // list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // toggle the clicked choice
            if (((Choice) MultiChoiceAdapter.this.choices.get(getAdapterPosition())).isSelected()) {
                ((Choice) MultiChoiceAdapter.this.choices.get(getAdapterPosition())).setSelected(false);
            } else {
                ((Choice) MultiChoiceAdapter.this.choices.get(getAdapterPosition())).setSelected(true);
            }
            // Rebinds every row, so the tapped row's check box picks up its new flag through
            // setChoice.
            MultiChoiceAdapter.this.notifyDataSetChanged();
        }
    }

    public MultiChoiceAdapter(ArrayList<Choice> arrayList, ItemClickListener itemClickListener) {
        this.choices = arrayList;
        this.listener = itemClickListener;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        ChoiceItemBinding choiceItemBinding = (ChoiceItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_survey_choice, viewGroup, false);
        ChoiceViewHolder choiceViewHolder = new ChoiceViewHolder(choiceItemBinding);
        choiceViewHolder.getBinding().getRoot().setTag(choiceViewHolder);
        return choiceViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.choices.size();
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder choiceViewHolder, int i2) {
        Object obj = this.choices.get(i2);
        Choice choice = (Choice) obj;
        choiceViewHolder.getBinding().setChoice(choice);
        // multiple choice: show the check box, hide the radio button
        choiceViewHolder.getBinding().checkBox.setVisibility(0);
        // 8 is View.GONE and the 0 above is View.VISIBLE, so the radio button takes no space.
        // ChoiceItemBinding and its layout are also used by the single-choice list, which sets the
        // opposite pair.
        choiceViewHolder.getBinding().radioButton.setVisibility(8);
        choiceViewHolder.getBinding().executePendingBindings();
    }
}

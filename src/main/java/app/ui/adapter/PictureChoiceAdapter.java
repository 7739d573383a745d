/*
 * Lists picture choices as full-width items where a tap selects exactly the tapped Choice and
 * clears every other one. The selection is written into the Choice objects of the caller's list,
 * and all items are then rebound from those objects.
 */
package app.ui.adapter;

import app.ui.binding.ChoiceBinding;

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

public final class PictureChoiceAdapter extends RecyclerView.Adapter<PictureChoiceAdapter.PictureChoiceViewHolder> {
    private ArrayList<Choice> choices;
    private final ItemClickListener listener;

    public final class PictureChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ChoiceBinding binding;

        public PictureChoiceViewHolder(ChoiceBinding choiceBinding) {
            super(choiceBinding.getRoot());
            this.binding = choiceBinding;
            choiceBinding.getRoot().setOnClickListener(this);
            choiceBinding.getRoot().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public final ChoiceBinding getBinding() {
            return this.binding;
        }

        @Override
        public void onClick(View view) {
            // select the clicked choice and clear all others
            Iterator it = PictureChoiceAdapter.this.choices.iterator();
            // i2 holds the index of each choice as the iterator walks the list. For example, with
            // three choices and a tap at position 1, the flags become false, true, false. If the
            // position is NO_POSITION (-1), no index matches and every choice ends up cleared.
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Choice choice = (Choice) it.next();
                if (i2 == getAdapterPosition()) {
                    choice.setSelected(true);
                } else {
                    choice.setSelected(false);
                }
                i2++;
            }
            // Rebinds all items so that both the newly selected picture and the previously
            // selected one redraw.
            PictureChoiceAdapter.this.notifyDataSetChanged();
        }
    }

    public PictureChoiceAdapter(ArrayList<Choice> arrayList, ItemClickListener itemClickListener) {
        this.choices = arrayList;
        this.listener = itemClickListener;
    }

    @Override
    public PictureChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        ChoiceBinding choiceBinding = (ChoiceBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_for_survey_picture_choice, viewGroup, false);
        PictureChoiceViewHolder pictureChoiceViewHolder = new PictureChoiceViewHolder(choiceBinding);
        // Tagged so that code holding only the root view can reach its holder.
        pictureChoiceViewHolder.getBinding().getRoot().setTag(pictureChoiceViewHolder);
        return pictureChoiceViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.choices.size();
    }

    @Override
    public void onBindViewHolder(PictureChoiceViewHolder pictureChoiceViewHolder, int i2) {
        Object obj = this.choices.get(i2);
        pictureChoiceViewHolder.getBinding().setChoice((Choice) obj);
        // Applies the new Choice immediately so a recycled item does not briefly show the previous
        // choice's state.
        pictureChoiceViewHolder.getBinding().executePendingBindings();
    }
}

/*
 * Shows a list of Address rows in a RecyclerView using data binding, and sends row taps, edit taps
 * and delete results to one ItemClickListener. onCreateViewHolder inflates the item layout and
 * tags its root with the holder. onBindViewHolder pushes the Address into the binding and then
 * wires the edit and delete icons for that position. Deleting asks for confirmation in a
 * MessageDialog, posts the address id to the delete endpoint, and hands the reply to
 * DeleteResponseCallback, which edits the list returned by getAddresses. The list is shared by
 * reference, so outside changes to it appear after the next notify call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.belbera.app.controller.ApiRequest;
import com.belbera.app.ui.model.Address;
import com.fortuneonline.app.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.AbstractAddressBinding;

import app.ui.sheet.MessageDialog;

public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    /**
     * Backing list, held by reference: setAddresses replaces it whole and DeleteResponseCallback
     * removes from it in place.
     */
    private ArrayList<Address> addresses;
    /**
     * May be null, and every call site checks it before use.
     */
    private final ItemClickListener listener;

    public AddressAdapter(ArrayList<Address> arrayList, ItemClickListener listener) {
        this.addresses = arrayList;
        this.listener = listener;
    }

    /**
     * Static accessor that lets DeleteResponseCallback, a separate class, reach the private
     * listener.
     */
    public static final ItemClickListener getListener(AddressAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    // Edit and delete actions of one address row.
    private void bindButtons(AbstractAddressBinding binding, int position) {
        // The context comes from the row view and serves both the dialog and the request.
        Context context = binding.getRoot().getContext();
        // Edit icon: reports action code 4 with the address currently bound to this row.
        binding.rightIcon.setOnClickListener(v -> {
            ItemClickListener listener = AddressAdapter.this.listener;
            if (listener != null) {
                listener.onItemClick(v, position, 4, binding.getAddress());
            }
        });
        binding.leftIcon.setOnClickListener(view -> {
            // Delete icon: the request is sent only when the dialog is dismissed with its boolean
            // argument true; dismissing with false does nothing.
            new MessageDialog(context).setMessage(context.getString(R.string.delete_address))
                    .setTitle(context.getString(R.string.are_you_sure_want_to_delete_your_address))
                    .setCancelVisible(true)
                    .setDismissListener(new MessageDialog.DismissListener() {

                        @Override
                        public void onDismiss(boolean showToast) {
                            if (showToast) {
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The request body is a one-field JSON object, for example
                                    // {"addressId": <id of the bound address>}.
                                    jsonObject.put("addressId", binding.getAddress().getId());
                                    new ApiRequest().setContext(context)
                                            .setEndpoint("https://api.store.example/api/address/delete/")
                                            .setJsonBody(jsonObject)
                                            .setCallback(
                                                    new DeleteResponseCallback(
                                                            AddressAdapter.this,
                                                            binding, view, position
                                                    )).execute();
                                } catch (JSONException e) {
                                    // JSONObject.put throws the checked JSONException, which
                                    // onDismiss cannot declare, so sneakyThrow rethrows it through
                                    // a generic cast.
                                    throw sneakyThrow(e);
                                }
                            }
                        }

                        // Rethrows the checked exception unchanged.
                        @SuppressWarnings("unchecked")
                        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                            // The cast to T is unchecked and erased, so no runtime check happens
                            // and the original exception propagates unchanged.
                            throw (T) thrown;
                        }
                    });
        });
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewHolderType) {
        AbstractAddressBinding itemBinding =
                (AbstractAddressBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.item_address, viewGroup, false);
        AddressViewHolder addressViewHolder = new AddressViewHolder(itemBinding);
        // Tagging the root with its holder lets code that has only the view get back to the
        // holder.
        addressViewHolder.getBinding().getRoot().setTag(addressViewHolder);
        return addressViewHolder;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        Object obj = addresses.get(position);
        Address address = (Address) obj;
        holder.getBinding().setAddress(address);
        // Applies the binding now, so the row shows the new address on this frame rather than the
        // next.
        holder.getBinding().executePendingBindings();
        // Click listeners are set again on every bind because holders are recycled and the row's
        // binding and position change.
        bindButtons(holder.getBinding(), position);
    }

    public final class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AbstractAddressBinding binding;

        public AddressViewHolder(AbstractAddressBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is clickable, with the holder acting as its listener.
            binding.getRoot().setOnClickListener(this);
        }

        public AbstractAddressBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {
            ItemClickListener listener = AddressAdapter.this.listener;
            if (listener != null)
                listener.onItemClick(view, getAdapterPosition(), 1, AddressAdapter.this.addresses.get(getAdapterPosition()));
            // Redraws every row after any row tap, whether or not a listener is set.
            AddressAdapter.this.notifyDataSetChanged();
        }
    }

    public final ArrayList<Address> getAddresses() {
        return addresses;
    }

    public final void setAddresses(ArrayList<Address> myList) {
        addresses = myList;
        // Full redraw with no per-item diff, and the new list is used by reference.
        notifyDataSetChanged();
    }
}

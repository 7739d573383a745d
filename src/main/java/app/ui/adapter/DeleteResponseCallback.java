/*
 * Handles the server reply to an address delete. When the reply names the delete endpoint and
 * carries the expected status code, it removes the bound address from the adapter's list and
 * redraws. It then tells the listener either that the list is now empty (action 5, position 0) or
 * which row was removed (action 3, the row's position when it was bound).
 */
package app.ui.adapter;

import android.view.View;

import app.ui.listener.ItemClickListener;

import com.belbera.app.controller.ApiRequest;

import app.ui.binding.AbstractAddressBinding;

public final class DeleteResponseCallback implements ApiRequest.ResponseCallback {
    final AddressAdapter adapter;
    final AbstractAddressBinding binding;
    final View view;
    final int position;

    DeleteResponseCallback(AddressAdapter address, AbstractAddressBinding binding, View view, int position) {
        this.adapter = address;
        this.binding = binding;
        this.view = view;
        this.position = position;
    }

    @Override
    public <T> void response(String endpoint, String error, T t) {
        // The endpoint and status string are both compared ignoring case, and any other reply,
        // including an error, leaves the list untouched.
        if ("https://api.store.example/api/address/delete/".equalsIgnoreCase(endpoint)
                && "SFD".equalsIgnoreCase(error)) {
            // Removes the first element equal to the bound Address, not the element at the stored
            // position.
            adapter.getAddresses().remove(binding.getAddress());
            adapter.notifyDataSetChanged();
            // The size check runs after removal, so deleting the only remaining address gives size
            // 0 and action code 5.
            if (adapter.getAddresses().size() == 0) {
                ItemClickListener listener = AddressAdapter.getListener(adapter);
                if (listener != null)
                    listener.onItemClick(binding.getRoot(), 0,
                            5, binding.getAddress());
            } else {
                ItemClickListener listener = AddressAdapter.getListener(adapter);
                if (listener != null)
                    listener.onItemClick(view,
                            position, 3,
                            binding.getAddress());
            }
        }
    }
}

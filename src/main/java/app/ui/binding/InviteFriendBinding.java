/*
 * Gives an invite-a-friend screen typed access to its back and share buttons, content container,
 * offer and code texts, and the invitee list with its progress bar and error text. It also holds a
 * nested LoaderBinding for the error layout. The constructor stores whatever a subclass passes in.
 * The list's InviteeAdapter arrives later through the abstract setAdapter, and getAdapter returns
 * the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.adapter.InviteeAdapter;

public abstract class InviteFriendBinding extends ViewDataBinding {

    public final ImageView btnBack;
    public final MaterialButton btnShare;
    public final LinearLayout layoutContent;
    /**
     * This is a nested binding rather than a view, so the subclass executes and invalidates it
     * together with this one.
     */
    public final LoaderBinding layoutError;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBarInvitee;
    public final TextView txtCode;
    public final TextView txtInviteeError;
    public final TextView txtOffer;

    protected InviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack,
                                  MaterialButton btnShare, LinearLayout layoutContent, LoaderBinding layoutError,
                                  RecyclerView recyclerView, ProgressBar progressBarInvitee, TextView txtCode, TextView txtInviteeError, TextView txtOffer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.layoutContent = layoutContent;
        this.layoutError = layoutError;
        this.recyclerView = recyclerView;
        this.progressBarInvitee = progressBarInvitee;
        this.txtCode = txtCode;
        this.txtInviteeError = txtInviteeError;
        this.txtOffer = txtOffer;
    }


    protected InviteeAdapter adapter;

    public abstract void setAdapter(InviteeAdapter adapter);

    public InviteeAdapter getAdapter() {
        return adapter;
    }


}

/*
 * Base type for a notification item binding. It exposes the rounded image view and holds two
 * bindable values, an EmptyAdapter handler and a Notification, each set through its own abstract
 * setter. getNotification returns the notification last stored, or null before one is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapter.EmptyAdapter;
import com.belbera.app.ui.model.Notification;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class NotificationBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView imageView;

    @Bindable
    protected EmptyAdapter handler;

    @Bindable
    protected Notification notification;
    protected NotificationBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull RoundedImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setHandler(@Nullable final EmptyAdapter handler);
    public abstract void setNotification(@Nullable final Notification notification);
    @Nullable
    public Notification getNotification() {
        return notification;
    }
}

/*
 * Darkens an ImageView's drawable with a colour filter while it is pressed. The filter is cleared
 * on release, on cancel, or when a move leaves the rectangle recorded at press time.
 */
package app.ui.sheet;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageFilterTouchListener implements View.OnTouchListener {
    final ImageView imageView;
    private Rect bounds;
    ImageFilterTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bounds = new Rect(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom());
                // Darken the image with a translucent black overlay while pressed
                imageView.getDrawable().setColorFilter(1140850688, PorterDuff.Mode.SRC_ATOP);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView.getDrawable().clearColorFilter();
                break;
            case MotionEvent.ACTION_MOVE:
                // The rectangle is in parent coordinates, so the view-relative touch point is
                // offset by the view's left and top; inside it nothing changes and no redraw is
                // requested.
                if (bounds.contains(imageView.getLeft() + ((int) event.getX()), imageView.getTop() + ((int) event.getY()))) {
                    return false;
                }
                imageView.getDrawable().clearColorFilter();
                break;
            default:
                return false;
        }
        // Invalidation redraws the view so the filter change shows at once.
        imageView.invalidate();
        return false;
    }
}

/*
 * Gives an ImageView the same pressed darkening but tolerates a missing drawable: each branch that
 * touches the drawable first checks for null and returns without redrawing.
 */
package app.ui.sheet;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageTintTouchListener implements View.OnTouchListener {
    final ImageView imageView;
    private Rect bounds;

    ImageTintTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The rectangle is recorded before the null check so later moves can still test
                // against it.
                bounds = new Rect(imageView.getLeft(), imageView.getTop(), imageView.getRight(), imageView.getBottom());
                if (imageView.getDrawable() == null) {
                    return false;
                }
                // From API 29 the filter is built as a BlendModeColorFilter, while older releases
                // take the colour with a PorterDuff mode; both draw the same colour over the
                // drawable's pixels.
                if (Build.VERSION.SDK_INT >= 29) {
                    imageView.getDrawable().setColorFilter(new BlendModeColorFilter(1140850688, BlendMode.SRC_ATOP));
                } else {
                    imageView.getDrawable().setColorFilter(1140850688, PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (imageView.getDrawable() == null) {
                    return false;
                }
                imageView.getDrawable().clearColorFilter();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the pressed rectangle keep the filter; a move outside clears it,
                // and the filter is not restored if the finger comes back.
                if (bounds.contains(imageView.getLeft() + ((int) event.getX()), imageView.getTop() + ((int) event.getY()))
                        || imageView.getDrawable() == null) {
                    return false;
                }
                imageView.getDrawable().clearColorFilter();
                break;
            default:
                return false;
        }
        imageView.invalidate();
        return false;
    }
}

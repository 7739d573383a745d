/*
 * Shrinks a view to 90% of its size around its centre on press. It grows the view back on release,
 * on cancel, or on the first move that leaves its press-time rectangle.
 */
package app.ui.sheet;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;

public final class ScaleTouchListener implements View.OnTouchListener {
    final View view;
    private Rect bounds;

    ScaleTouchListener(View view) {
        this.view = view;
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        ScaleAnimation scale;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                // Pivot type 1 is relative to the view itself, so 0.5 puts the pivot at its
                // centre; fill-after keeps the view drawn at 90% after the 70 ms animation ends.
                scale = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
                scale.setFillAfter(true);
                scale.setDuration(70);
                view.startAnimation(scale);
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
                scale.setFillAfter(true);
                scale.setDuration(70);
                // ScaleAnimation changes only drawing, not layout, so hit testing still uses the
                // full-size view.
                v.startAnimation(scale);
                v.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Restore the size once the finger leaves the view
                if (bounds != null && !bounds.contains(view.getLeft() + ((int) event.getX()), view.getTop() + ((int) event.getY()))) {
                    // Only the first MOVE outside starts the grow animation from 90%.
                    bounds = null;
                    // With left 100 and width 200, a touch at x 250 maps to 350, which is outside
                    // the 100 to 300 range, so the view is restored.
                    scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
                    scale.setFillAfter(true);
                    scale.setDuration(70);
                    view.startAnimation(scale);
                    view.invalidate();
                    break;
                }
                break;
        }
        return false;
    }

}

/*
 * Dims a view to half opacity on press and restores it on release, on cancel, or on a move outside
 * the view's rectangle.
 */
package app.ui.sheet;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class AlphaTouchListener implements View.OnTouchListener {
    final View view;
    private Rect bounds;

    AlphaTouchListener(View view) {
        this.view = view;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            view.setAlpha(0.5f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        } else if (event.getAction() == 2) {
            // Event coordinates are relative to v, so adding its left and top puts them in the
            // parent's space that bounds uses.
            if (!bounds.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                view.setAlpha(1f);
            }
        }

        return false;
    }
}

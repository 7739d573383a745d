/*
 * Gives the same half-opacity press feedback: action 0 (down) dims the view, 1 (up) or cancel
 * restores it, and 2 (move) restores it once the finger leaves the press-time rectangle.
 */
package app.ui.sheet;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class FadeTouchListener implements View.OnTouchListener {
    final View view;
    private Rect bounds;

    FadeTouchListener(View view) {
        this.view = view;
    }

    @Override
	@SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            view.setAlpha(0.5f);
        } else if (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        } else if (event.getAction() == 2) {
            if (!bounds.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                view.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }


}

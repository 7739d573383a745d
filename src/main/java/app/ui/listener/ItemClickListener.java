package app.ui.listener;

import android.view.View;

/**
 * Click on a list row or one of its views: position of the row, a code telling what happened
 * (1 tap, 3 deleted with rows left, 4 edited/removed with rows left, 5 list became empty) and
 * the data of the row.
 */
public interface ItemClickListener {
    void onItemClick(View view, Integer position, Integer code, Object... data);
}

// Stand-in for SmileRating (com.hsalf.smilerating, not served): a row of five smiles (0 terrible,
// 1 bad, 2 okay, 3 good, 4 great); a tap selects one, and the rating is the selected smile + 1, or 0
// while none is selected. Drawn as labelled boxes, no animation.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SmileRating extends LinearLayout {
    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int SELECTED = Color.rgb(0xFF, 0xC1, 0x07);
    private static final int UNSELECTED = Color.rgb(0xE0, 0xE0, 0xE0);

    private final TextView[] smiles = new TextView[NAMES.length];
    private int selectedSmile = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            final int smile = i;
            TextView view = new TextView(context);
            view.setText(NAMES[i]);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setPadding(pad / 2, pad, pad / 2, pad);
            view.setOnClickListener(v -> setSelectedSmile(smile, true));
            smiles[i] = view;
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    /** Selects smile 0..4; any other value clears the selection. */
    public void setSelectedSmile(int smile, boolean animate) {
        selectedSmile = smile >= 0 && smile < NAMES.length ? smile : -1;
        refresh();
    }

    /** 1 (terrible) to 5 (great), 0 when no smile is selected. */
    public int getRating() {
        return selectedSmile + 1;
    }

    private void refresh() {
        for (int i = 0; i < smiles.length; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selectedSmile ? SELECTED : UNSELECTED);
            smiles[i].setBackground(shape);
            smiles[i].setSelected(i == selectedSmile);
        }
    }
}

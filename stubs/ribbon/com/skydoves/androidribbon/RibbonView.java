// Stand-in for AndroidRibbon's RibbonView (com.skydoves.androidribbon, not served): a text label drawn
// on a coloured ribbon (rounded band) background.
package com.skydoves.androidribbon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class RibbonView extends AppCompatTextView {

    public RibbonView(Context context) {
        this(context, null);
    }

    public RibbonView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RibbonView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library's RibbonView, this stub ignores its ribbon attributes (colour,
        // radius, rotation); only platform TextView attributes take effect.
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable ribbon = new GradientDrawable();
            ribbon.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            ribbon.setCornerRadius(4 * density);
            setBackground(ribbon);
            setTextColor(Color.WHITE);
        }
        int h = Math.round(8 * density);
        int v = Math.round(2 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
    }
}

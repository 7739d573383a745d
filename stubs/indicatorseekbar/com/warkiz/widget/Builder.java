// Stand-in for IndicatorSeekBar's Builder (com.warkiz.widget, not served): the settings of a seek bar
// built in code with IndicatorSeekBar.with(context)...build(). Sizes are in dp (texts in sp).
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

public class Builder {
    final Context context;
    float max = 100;
    float min = 0;
    float progress = 0;
    boolean progressValueFloat;
    int showIndicatorType = 0;
    int indicatorColor = Color.DKGRAY;
    int indicatorTextColor = Color.WHITE;
    int indicatorTextSize = 14;
    int trackBackgroundColor = Color.LTGRAY;
    int trackBackgroundSize = 2;
    int trackProgressColor = Color.rgb(0xFF, 0x40, 0x81);
    int trackProgressSize = 2;
    int thumbColor = Color.rgb(0xFF, 0x40, 0x81);
    int thumbSize = 14;
    int tickCount = 0;
    int showTickMarksType = 0;
    ColorStateList tickMarksColor = ColorStateList.valueOf(Color.GRAY);
    int tickMarksSize = 10;
    boolean showTickTexts;
    int tickTextsColor = Color.GRAY;
    int tickTextsSize = 13;

    Builder(Context context) {
        this.context = context;
    }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }

    public Builder max(float max) {
        this.max = max;
        return this;
    }

    public Builder min(float min) {
        this.min = min;
        return this;
    }

    public Builder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public Builder progressValueFloat(boolean isFloatProgress) {
        this.progressValueFloat = isFloatProgress;
        return this;
    }

    /** 0 shows no indicator; any other type shows the value above the thumb while it is dragged. */
    public Builder showIndicatorType(int showIndicatorType) {
        this.showIndicatorType = showIndicatorType;
        return this;
    }

    public Builder indicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public Builder indicatorTextColor(int indicatorTextColor) {
        this.indicatorTextColor = indicatorTextColor;
        return this;
    }

    public Builder indicatorTextSize(int indicatorTextSize) {
        this.indicatorTextSize = indicatorTextSize;
        return this;
    }

    public Builder trackBackgroundColor(int trackBackgroundColor) {
        this.trackBackgroundColor = trackBackgroundColor;
        return this;
    }

    public Builder trackBackgroundSize(int trackBackgroundSize) {
        this.trackBackgroundSize = trackBackgroundSize;
        return this;
    }

    public Builder trackProgressColor(int trackProgressColor) {
        this.trackProgressColor = trackProgressColor;
        return this;
    }

    public Builder trackProgressSize(int trackProgressSize) {
        this.trackProgressSize = trackProgressSize;
        return this;
    }

    public Builder thumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }

    public Builder thumbSize(int thumbSize) {
        this.thumbSize = thumbSize;
        return this;
    }

    /** Two or more ticks make the bar discrete: the progress snaps to the nearest tick. */
    public Builder tickCount(int tickCount) {
        this.tickCount = tickCount;
        return this;
    }

    /** 0 draws no tick marks; any other type draws them as dots. */
    public Builder showTickMarksType(int tickMarksType) {
        this.showTickMarksType = tickMarksType;
        return this;
    }

    /** Colours for ticks the progress has passed (selected state) and the others. */
    public Builder tickMarksColor(ColorStateList tickMarksColorStateList) {
        this.tickMarksColor = tickMarksColorStateList;
        return this;
    }

    public Builder tickMarksSize(int tickMarksSize) {
        this.tickMarksSize = tickMarksSize;
        return this;
    }

    public Builder showTickTexts(boolean showTickTexts) {
        this.showTickTexts = showTickTexts;
        return this;
    }

    public Builder tickTextsColor(int tickTextsColor) {
        this.tickTextsColor = tickTextsColor;
        return this;
    }

    public Builder tickTextsSize(int tickTextsSize) {
        this.tickTextsSize = tickTextsSize;
        return this;
    }
}

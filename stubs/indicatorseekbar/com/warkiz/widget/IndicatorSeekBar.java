// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a seek bar from min to max built from
// a Builder, with optional tick marks (the progress snaps to them), tick texts under them, and the
// value shown above the thumb while it is dragged.
package com.warkiz.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * Only the builder path is offered and there is no listener for progress changes, unlike the
 * library, so the app can read the value only through getProgressFloat.
 */
public class IndicatorSeekBar extends View {
    private final Builder settings;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float scaledDensity;
    private float progress;
    private boolean dragging;

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        settings = builder;
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        if (settings.max < settings.min) settings.max = settings.min;
        progress = adjust(builder.progress);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The progress, to one decimal place. */
    public float getProgressFloat() {
        return new BigDecimal(Float.toString(progress)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private boolean discrete() {
        return settings.tickCount >= 2 && settings.max > settings.min;
    }

    private float tickValue(int index) {
        return settings.min + (settings.max - settings.min) * index / (settings.tickCount - 1);
    }

    /** Clamps to min..max and, with ticks, snaps to the nearest tick. */
    private float adjust(float value) {
        float clamped = Math.max(settings.min, Math.min(settings.max, value));
        if (!discrete()) return clamped;
        int index = Math.round((clamped - settings.min) / (settings.max - settings.min) * (settings.tickCount - 1));
        return tickValue(index);
    }

    private float thumbRadius() {
        return settings.thumbSize * density / 2f;
    }

    private float trackStart() {
        return getPaddingLeft() + Math.max(thumbRadius(), settings.tickTextsSize * scaledDensity);
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius(), settings.tickTextsSize * scaledDensity);
    }

    private float xOf(float value) {
        if (settings.max == settings.min) return trackStart();
        return trackStart() + (trackEnd() - trackStart()) * (value - settings.min) / (settings.max - settings.min);
    }

    private float indicatorHeight() {
        return settings.showIndicatorType != 0 ? settings.indicatorTextSize * scaledDensity * 2f : 0f;
    }

    private float trackY() {
        return getPaddingTop() + indicatorHeight() + Math.max(thumbRadius(), settings.tickMarksSize * density / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = trackY() + Math.max(thumbRadius(), settings.tickMarksSize * density / 2f) + getPaddingBottom();
        if (settings.showTickTexts) height += settings.tickTextsSize * scaledDensity * 1.5f;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(Math.round(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(settings.trackBackgroundSize * density);
        paint.setColor(settings.trackBackgroundColor);
        canvas.drawLine(xOf(progress), y, trackEnd(), y, paint);
        paint.setStrokeWidth(settings.trackProgressSize * density);
        paint.setColor(settings.trackProgressColor);
        canvas.drawLine(trackStart(), y, xOf(progress), y, paint);
        if (discrete()) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(settings.tickTextsSize * scaledDensity);
            for (int i = 0; i < settings.tickCount; i++) {
                float value = tickValue(i);
                float x = xOf(value);
                if (settings.showTickMarksType != 0) {
                    int[] state = value <= progress ? new int[]{android.R.attr.state_selected} : new int[0];
                    paint.setColor(settings.tickMarksColor.getColorForState(state, settings.tickMarksColor.getDefaultColor()));
                    // Any non-zero tick mark type gives a round dot here, while the library draws
                    // ovals, squares or dividers according to the type.
                    canvas.drawCircle(x, y, settings.tickMarksSize * density / 2f, paint);
                }
                if (settings.showTickTexts) {
                    paint.setColor(settings.tickTextsColor);
                    canvas.drawText(format(value), x, y + thumbRadius() + settings.tickTextsSize * scaledDensity * 1.2f, paint);
                }
            }
        }
        paint.setColor(settings.thumbColor);
        canvas.drawCircle(xOf(progress), y, thumbRadius(), paint);
        if (dragging && settings.showIndicatorType != 0) {
            float x = xOf(progress);
            float top = getPaddingTop();
            float h = indicatorHeight() * 0.8f;
            paint.setColor(settings.indicatorColor);
            // Any non-zero indicator type gives this rounded box, while the library draws a
            // circular bubble, a rounded rectangle or a rectangle according to the type.
            canvas.drawRoundRect(x - h, top, x + h, top + h, h / 4, h / 4, paint);
            paint.setColor(settings.indicatorTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(settings.indicatorTextSize * scaledDensity);
            canvas.drawText(format(getProgressFloat()), x, top + h * 0.7f, paint);
        }
    }

    private String format(float value) {
        return settings.progressValueFloat ? String.valueOf(value) : String.valueOf(Math.round(value));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                dragging = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackEnd() - trackStart();
        if (width <= 0) return;
        progress = adjust(settings.min + (x - trackStart()) / width * (settings.max - settings.min));
        invalidate();
    }
}

// Stand-in for RangeSeekBar (com.jaygoo.widget, not served): a track from min to max (XML `app:rsb_min`,
// `app:rsb_max`; 0 and 100 unless set) with one thumb (`app:rsb_mode="single"`) or two (range, the
// default). Dragging a thumb moves its value and reports the pair to the OnRangeChangedListener.
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float minValue = 0f;
    private float maxValue = 100f;
    private int mode = SEEKBAR_MODE_RANGE;
    private float leftValue;
    private float rightValue;
    private Boolean draggingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Only rsb_min, rsb_max and rsb_mode are read here, and they are matched by bare name. The
        // library's other attributes, such as rsb_steps and rsb_min_interval, are ignored, so
        // values are never snapped to steps and the two thumbs may meet.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) minValue = attrs.getAttributeFloatValue(i, minValue);
                else if ("rsb_max".equals(name)) maxValue = attrs.getAttributeFloatValue(i, maxValue);
                else if ("rsb_mode".equals(name)) mode = attrs.getAttributeIntValue(i, mode);
            }
        }
        if (maxValue < minValue) maxValue = minValue;
        leftValue = minValue;
        rightValue = maxValue;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Single mode: the thumb's value. Range mode: the left thumb's value. */
    public void setProgress(float value) {
        if (mode == SEEKBAR_MODE_SINGLE) setProgress(value, maxValue);
        else setProgress(value, rightValue);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(Math.min(leftValue, rightValue));
        float right = clamp(Math.max(leftValue, rightValue));
        this.leftValue = left;
        this.rightValue = mode == SEEKBAR_MODE_SINGLE ? maxValue : right;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        if (maxValue == minValue) return start;
        return start + width * (value - minValue) / (maxValue - minValue);
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - start;
        if (width <= 0) return minValue;
        return clamp(minValue + (x - start) / width * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(3 * radius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The library takes track colours and thumb drawables from attributes such as
     * rsb_progress_color. This stub ignores them and draws a light grey track, a fixed teal span
     * and plain circle thumbs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, paint);
        float left = mode == SEEKBAR_MODE_SINGLE ? minValue : leftValue;
        float right = mode == SEEKBAR_MODE_SINGLE ? leftValue : rightValue;
        paint.setColor(Color.rgb(0x00, 0x96, 0x88));
        canvas.drawLine(xOf(left), cy, xOf(right), cy, paint);
        canvas.drawCircle(xOf(leftValue), cy, radius(), paint);
        if (mode != SEEKBAR_MODE_SINGLE) canvas.drawCircle(xOf(rightValue), cy, radius(), paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = mode == SEEKBAR_MODE_SINGLE
                        || Math.abs(event.getX() - xOf(leftValue)) <= Math.abs(event.getX() - xOf(rightValue));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft != null) moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    moveThumb(event.getX());
                    boolean wasLeft = draggingLeft;
                    draggingLeft = null;
                    if (listener != null) listener.onStopTrackingTouch(this, wasLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (draggingLeft) leftValue = mode == SEEKBAR_MODE_SINGLE ? value : Math.min(value, rightValue);
        else rightValue = Math.max(value, leftValue);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
    }
}

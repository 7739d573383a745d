/*
 * Draws a filled circle with centred bold text near the top-right of its bounds, in colours and a
 * text size read from resources in the constructor. setCount is the only way to change what shows.
 * It stores the text, decides whether draw paints anything and asks for a redraw.
 */
package drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fortuneonline.app.R;

/**
 * Count badge drawn over a toolbar menu icon (placed in the icon's LayerDrawable badge layer).
 * Nothing is drawn while the count is empty or "0".
 */
public class BadgeDrawable extends Drawable {
    private final Paint badgePaint;
    private final Paint textPaint;
    private final Rect textRect = new Rect();
    private String count = "";
    /**
     * False until setCount gives a count other than empty or "0", so a new badge draws nothing.
     */
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.act_badge_text_size);
        badgePaint = new Paint();
        badgePaint.setColor(ContextCompat.getColor(context, R.color.colorBadge));
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorBadgeText));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // Example: bounds of 48 by 48 give radius 12 and centre (40, 7), and the circle is drawn
        // with radius 17.5, so it reaches past the top and right edges.
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        float textHeight = textRect.bottom - textRect.top;
        // Moving the baseline down by half the text height centres the glyphs vertically on the
        // circle.
        float textY = centerY + (textHeight / 2f);
        canvas.drawText(count, centerX, textY, textPaint);
    }

    /**
     * Sets the count to show; "0" or an empty string hides the badge.
     */
    public void setCount(String count) {
        // Null is stored as empty, so draw never measures a null string.
        this.count = count == null ? "" : count;
        willDraw = !this.count.isEmpty() && !this.count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}

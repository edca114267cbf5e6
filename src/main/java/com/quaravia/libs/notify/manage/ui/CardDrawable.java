/*
 * Draws one sample notification card for the guide screen: a rounded white card, a coloured circle
 * at its left and two grey bars standing for text. Every size is taken from the bounds' height, so
 * the card scales with whatever bounds it is given. The alpha is kept in a field and applied to
 * each colour in turn.
 */
package com.quaravia.libs.notify.manage.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One of the four sample notification cards of the guide screen: a white card with a coloured
 * app mark and two grey text lines. The index (0 to 3) picks the mark's colour.
 */
public class CardDrawable extends Drawable {
    private static final int[] MARK_COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFFFF9800, 0xFFE91E63};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int index;
    private int alpha = 255;

    public CardDrawable(int index) {
        this.index = index;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float h = b.height();
        // Corner radius is an eighth of the height: 9 px at the intrinsic 72.
        float radius = h / 8;
        paint.setColor(Color.WHITE);
        // setColor replaces the paint's alpha with the colour's own, so the alpha is set again
        // after each colour.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(new RectF(b), radius, radius, paint);
        // Index wraps modulo four: index 5 picks the second colour.
        paint.setColor(MARK_COLORS[index % MARK_COLORS.length]);
        paint.setAlpha(alpha);
        // The circle is centred in the left square of side h with radius h/4: at h 72, centre 36
        // px in, radius 18.
        canvas.drawCircle(b.left + h / 2, b.top + h / 2, h / 4, paint);
        paint.setColor(Color.LTGRAY);
        paint.setAlpha(alpha);
        // Both bars start one height in from the left; the first spans 30 to 42 percent of the
        // height and ends h/2 from the right, the second spans 58 to 70 percent and ends a full h
        // from the right, so it is shorter.
        float left = b.left + h;
        canvas.drawRect(left, b.top + h * 0.3f, b.right - h / 2, b.top + h * 0.42f, paint);
        canvas.drawRect(left, b.top + h * 0.58f, b.right - h, b.top + h * 0.7f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return 320;
    }

    @Override
    public int getIntrinsicHeight() {
        return 72;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave transparent pixels and alpha can drop
        // below 255.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Draws the "clean all" countdown: centred text with a row of dots beneath, one lit green in turn.
 * It animates itself: each draw picks the lit dot from the uptime clock and, while the view is
 * visible, schedules the next draw 200 ms later.
 */
package com.quaravia.libs.notify.manage.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "clean all" countdown: a number over a row of dots, one of which lights up in turn.
 */
public class MovingDotView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressTxt = "";
    private int dotsCount = 3;

    public MovingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 36 dp text, scaled by the screen density.
        textPaint.setTextSize(36 * getResources().getDisplayMetrics().density);
    }

    public void setProgressTxt(String text) {
        progressTxt = text;
        invalidate();
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(progressTxt, cx, cy, textPaint);
        float gap = 16 * density;
        // Centres the row: with three dots and a 16 dp gap, the first sits 16 dp left of centre.
        float left = cx - gap * (dotsCount - 1) / 2f;
        // The lit dot moves every 200 ms: at uptime 1000 ms, 1000/200 = 5 and 5 % 3 = 2, the last
        // of three.
        int lit = (int) (SystemClock.uptimeMillis() / 200 % dotsCount);
        for (int i = 0; i < dotsCount; i++) {
            dotPaint.setColor(i == lit ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
            // Dots of radius 4 dp sit 24 dp below the text baseline.
            canvas.drawCircle(left + gap * i, cy + 24 * density, 4 * density, dotPaint);
        }
        // Stops the redraw loop once the view is not visible; a later draw restarts it.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(200);
        }
    }
}

/*
 * A list row that follows a sideways drag. Touches go to the children until the finger moves past
 * the touch slop; from then on the row takes the gesture, stops the parent from intercepting and
 * cancels the pending click. While dragging, scrollOffset tracks the finger and dispatchDraw
 * shifts the children by it. On release the offset snaps back to 0, and the listener hears of a
 * swipe only when an UP lands more than a third of the width away.
 */
package com.quaravia.libs.notify.manage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that follows a sideways drag. Let go past a third of its width, it tells its
 * listener it was swiped away; otherwise it springs back. Taps stay clicks.
 */
public class SwipeItemLayout extends FrameLayout {
    /** How far the content is dragged sideways, in pixels; 0 is closed. */
    public int scrollOffset;
    /**
     * May be null; a swipe with no listener just springs back.
     */
    private SwipeListener listener;
    private final int touchSlop;
    /**
     * X of the last down, in this view's coordinates; each offset is measured from it.
     */
    private float downX;
    private boolean dragging;

    public interface SwipeListener {
        void onItemSwiped(SwipeItemLayout row);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        }
        // The down is not intercepted so children still get taps; only a move past the slop is
        // taken from them.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Keeps the parent from taking over the gesture once the row has claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The press no longer counts as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Signed: dragging right is positive, left negative.
                    scrollOffset = (int) (ev.getX() - downX);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean swiped = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(scrollOffset) > getWidth() / 3;
                    // Reset before the callback, so the row is already drawn closed when the
                    // listener runs.
                    scrollOffset = 0;
                    invalidate();
                    if (swiped && listener != null) {
                        listener.onItemSwiped(this);
                    }
                    return true;
                }
                break;
        }
        // Taps and sub-slop moves go to FrameLayout's handling so clicks still work; returning
        // true keeps the rest of the gesture coming here.
        super.onTouchEvent(ev);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Only the children shift; the row's own background is drawn before dispatchDraw and stays
        // put.
        canvas.translate(scrollOffset, 0);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}

package com.quaravia.libs.locker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of the lock screen. It reports to its ActionListener a swipe up, a swipe right (each
 * over a quarter of its height or width) and a tap on its left or right half. Taps on clickable
 * children stay with them; a drag is taken from them once it moves past the touch slop.
 */
public class LockerActionLayout extends FrameLayout {

    public interface ActionListener {
        void onSwipeUp();

        void onSwipeRight();

        void onLeftArea();

        void onRightArea();
    }

    private final int touchSlop;
    private ActionListener actionListener;
    private float downX;
    private float downY;

    public LockerActionLayout(Context context) {
        this(context, null);
    }

    public LockerActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                onGestureEnd(event.getX() - downX, event.getY() - downY, event.getX());
                break;
            default:
                break;
        }
        return true;
    }

    private void onGestureEnd(float dx, float dy, float x) {
        if (actionListener == null) {
            return;
        }
        if (dx > getWidth() / 4f && dx > Math.abs(dy)) {
            actionListener.onSwipeRight();
        } else if (-dy > getHeight() / 4f && -dy > Math.abs(dx)) {
            actionListener.onSwipeUp();
        } else if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
            if (x < getWidth() / 2f) {
                actionListener.onLeftArea();
            } else {
                actionListener.onRightArea();
            }
        }
    }
}

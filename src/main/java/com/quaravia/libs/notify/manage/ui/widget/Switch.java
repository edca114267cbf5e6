/*
 * Draws and drives a two-state slider placed at the right edge of a CompoundButton, after any
 * text. onMeasure builds the cached label layouts and derives the switch and thumb widths.
 * onLayout then places the switch rectangle by vertical gravity, and onDraw paints the track, the
 * clipped thumb and the label on it; each step reads fields the previous one wrote. thumbPosition
 * is the shared state: setChecked and onLayout snap it to 0 or the scroll range, dragging moves it
 * in between, and drawing and the release decision read it. Thumb and track drawables must come
 * from attributes, since measuring and drawing use them without null checks.
 */
package com.quaravia.libs.notify.manage.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.quaravia.libs.notify.manage.ResourceIds;

/**
 * A two-state toggle switch widget. The user may drag the "thumb" back and forth
 * to choose the selected option, or simply tap to toggle as if it were a checkbox.
 * The {@link #setTextOff(CharSequence) off} and {@link #setTextOn(CharSequence) on}
 * text is drawn on the thumb.
 */
public class Switch extends CompoundButton {
    /**
     * This set is merged into the drawable state while checked, so the thumb and track drawables
     * pick their checked appearance.
     */
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    private int thumbTextPadding;
    private int switchMinWidth;
    private int switchPadding;
    private CharSequence offLabel ="";
    private CharSequence onLabel = "";

    private int switchWidth;
    private int switchHeight;
    private int thumbWidth; // Does not include padding

    /**
     * These are the bounds of the whole switch in view coordinates, written by onLayout and read
     * by onDraw and the touch hit test.
     */
    private int switchLeft;
    private int switchTop;
    private int switchRight;
    private int switchBottom;

    /**
     * 0 is idle, 1 means a press landed on the thumb but has not moved past the slop, and 2 means
     * the thumb is being dragged.
     */
    private int touchMode;
    private int touchSlop;
    private float touchX;
    private float touchY;
    @SuppressLint("Recycle")
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int minFlingVelocity;

    /**
     * Thumb offset in pixels from the inner left edge of the track, kept between 0 and
     * getThumbScrollRange.
     */
    private float thumbPosition;

    /**
     * Shared scratch rect for drawable paddings. Each user refills it with getPadding right before
     * reading it, so its values must not be carried across calls.
     */
    private final Rect tempRect = new Rect();

    /**
     * Cached label layouts, built lazily in onMeasure and rebuilt by the text and typeface
     * setters.
     */
    private Layout offLayout;
    private Layout onLayout;

    private TextPaint textPaint;
    private ColorStateList textColors;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = getResources().getDisplayMetrics().density;

        // All size attributes default to 0, and the drawables to null, when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.A_Switch,
                defStyle, 0);
        thumbDrawable = a.getDrawable(ResourceIds.Styleable.A_Switch_a_thumb);
        trackDrawable = a.getDrawable(ResourceIds.Styleable.A_Switch_a_track);
        thumbTextPadding = a.getDimensionPixelSize(
                ResourceIds.Styleable.A_Switch_a_thumbTextPadding, 0);
        switchMinWidth = a.getDimensionPixelSize(
                ResourceIds.Styleable.A_Switch_a_switchMinWidth, 0);
        switchPadding = a.getDimensionPixelSize(
                ResourceIds.Styleable.A_Switch_a_switchPadding, 0);
        a.recycle();

        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();

        // Refresh display with current params
        refreshDrawableState();
        // Re-applying the checked state sets thumbPosition now that the track drawable exists. The
        // value rests on sizes not yet measured, and onLayout recomputes it.
        setChecked(isChecked());
        // An enabled state set from XML reached setEnabled before the drawables existed.
        setEnabled(isEnabled());
    }

    private Layout makeLayout(CharSequence text) {
        // The layout width is the text's desired width rounded up, so each label fits on one line
        // without wrapping; for example, 37.2 becomes 38.
        return new StaticLayout(text, textPaint,
                (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
                Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
    }

    private boolean getTargetCheckedState() {
        // Integer halving of the range sets the midpoint. With a range of 41 the threshold is 20,
        // so a thumb at 20 counts as checked.
        return thumbPosition >= getThumbScrollRange() / 2;
    }

    private int getThumbScrollRange() {
        if (trackDrawable == null) {
            return 0;
        }
        trackDrawable.getPadding(tempRect);
        // The free travel is the inner track width minus the thumb. For example, 100 - 40 - 4 - 4
        // gives 52 pixels; with no track the thumb cannot move.
        return switchWidth - thumbWidth - tempRect.left - tempRect.right;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        int[] myDrawableState = getDrawableState();

        // Set the state of the Drawable
        // Drawable may be null when checked state is set from XML, from super constructor
        if (thumbDrawable != null) {
            thumbDrawable.setState(myDrawableState);
        }

        if (trackDrawable != null) {
            trackDrawable.setState(myDrawableState);
        }

        invalidate();
    }

    @Override
    public int getCompoundPaddingRight() {
        // The switch width is reserved on the right so CompoundButton lays its text out beside the
        // switch. The gap is added only when there is text to separate.
        int padding = super.getCompoundPaddingRight() + switchWidth;
        if (!TextUtils.isEmpty(getText())) {
            padding +=  switchPadding;
        }
        return padding;
    }

    /**
     * Returns the text displayed when the button is not in the checked state.
     */
    public CharSequence getTextOff() {
        return offLabel;
    }

    /**
     * Returns the text displayed when the button is in the checked state.
     */
    public CharSequence getTextOn() {
        return onLabel;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Null only while the super constructor runs (an enabled state set from XML). In onDraw
        // and onMeasure, both drawables must have been supplied through attributes.
        if (thumbDrawable != null && trackDrawable != null) {
            thumbDrawable.jumpToCurrentState();
            trackDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the checked state can be merged without growing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int switchLeft = this.switchLeft;
        int switchTop = this.switchTop;
        int switchRight = this.switchRight;
        int switchBottom = this.switchBottom;

        trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
        trackDrawable.draw(canvas);

        canvas.save();

        trackDrawable.getPadding(tempRect);
        final int switchInnerLeft = switchLeft + tempRect.left;
        final int switchInnerTop = switchTop + tempRect.top;
        final int switchInnerRight = switchRight - tempRect.right;
        final int switchInnerBottom = switchBottom - tempRect.bottom;
        // Clipping is horizontal only, to the track's inner area at full height, so thumb parts
        // beyond the track padding are hidden at either end.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

        thumbDrawable.getPadding(tempRect);
        // Adding 0.5 before the cast rounds the float position to the nearest pixel.
        final int thumbPos = (int) (thumbPosition + 0.5f);
        // The thumb bounds are widened by the thumb's own padding so its content starts exactly at
        // the inner left plus the position.
        final int thumbLeft = switchInnerLeft - tempRect.left + thumbPos;
        final int thumbRight = switchInnerLeft + thumbPos + thumbWidth + tempRect.right;
        thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
        thumbDrawable.draw(canvas);

        if (textColors != null) {
            textPaint.setColor(textColors.getColorForState(getDrawableState(),
                    textColors.getDefaultColor()));
        }
        textPaint.drawableState = getDrawableState();

        // The label follows where the thumb currently sits rather than isChecked, so during a drag
        // it switches as the thumb crosses the midpoint.
        Layout switchText = getTargetCheckedState() ? onLayout : offLayout;
        // The label is centred on the thumb horizontally and on the track's inner area vertically;
        // the restore below undoes this translation and the clip.
        canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
                (switchInnerTop + switchInnerBottom) / 2 - switchText.getHeight() / 2);
        switchText.draw(canvas);

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Every layout pass snaps the thumb to the end for the current checked state, using widths
        // that onMeasure has already set.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;

        final int switchRight = getWidth() - getPaddingRight();
        // The switch sits flush against the right padding edge, inside the space reserved by
        // getCompoundPaddingRight.
        final int switchLeft = switchRight - switchWidth;

        int switchTop = 0;
        int switchBottom = 0;
        // Any gravity other than centre or bottom falls through to top. In the centre case,
        // paddings of 4 and 4, a height of 60 and a switch height of 30 give (4 + 56) / 2 - 15 =
        // 15 for the top and 45 for the bottom.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.CENTER_VERTICAL:
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }

        this.switchLeft = switchLeft;
        this.switchTop = switchTop;
        this.switchBottom = switchBottom;
        this.switchRight = switchRight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Label layouts are built once and then rebuilt when the text or typeface changes.
        if (onLayout == null) {
            onLayout = makeLayout(onLabel);
        }
        if (offLayout == null) {
            offLayout = makeLayout(offLabel);
        }

        // The switch must fit two thumbs side by side. With a widest label of 30, text padding of
        // 6 and track padding of 2 and 2, the width is 60 + 24 + 4 = 88, raised to switchMinWidth
        // if that is larger, and each thumb is 30 + 12 = 42.
        trackDrawable.getPadding(tempRect);
        final int maxTextWidth = Math.max(onLayout.getWidth(), offLayout.getWidth());
        final int switchWidth = Math.max(switchMinWidth,
                maxTextWidth * 2 + thumbTextPadding * 4 + tempRect.left + tempRect.right);
        final int switchHeight = trackDrawable.getIntrinsicHeight();
        thumbWidth = maxTextWidth + thumbTextPadding * 2;

        // These are stored before super.onMeasure, which calls getCompoundPaddingRight and so
        // reads switchWidth.
        this.switchWidth = switchWidth;
        this.switchHeight = switchHeight;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height grows to fit the track when the text is shorter, and the width keeps its
        // measured state bits.
        if (getMeasuredHeight() < switchHeight) {
            setMeasuredDimension(getMeasuredWidthAndState(), switchHeight);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        // The label for the actual checked state is reported; the layouts may still be null before
        // the first measure.
        Layout switchText = isChecked() ? onLayout : offLayout;
        if (switchText != null) {
            CharSequence text = switchText.getText();
            if (!TextUtils.isEmpty(text)) {
                event.getText().add(text);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event feeds the velocity tracker so that a release can be judged as a fling.
        velocityTracker.addMovement(ev);

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                if (isEnabled()) {
                    // Start tracking only if (x, y) is within the target area of the thumb
                    thumbDrawable.getPadding(tempRect);
                    // The hit area is the thumb rectangle widened by touchSlop on every side.
                    final int thumbTop = switchTop - touchSlop;
                    final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
                    final int thumbRight = thumbLeft + thumbWidth +
                            tempRect.left + tempRect.right + touchSlop;
                    final int thumbBottom = switchBottom + touchSlop;
                    if (x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom) {
                        touchMode = 1;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case 1: {
                        final float x = ev.getX();
                        final float y = ev.getY();
                        final float dx = x - touchX;
                        final float dy = y - touchY;
                        // Motion beyond the slop on either axis starts a drag. The parent is told
                        // not to intercept so a scrolling container cannot take the gesture, and
                        // the origin is reset so the thumb does not jump by the slop distance.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            touchMode = 2;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touchX = x;
                            touchY = y;
                            return true;
                        }
                        break;
                    }
                    case 2: {
                        final float x = ev.getX();
                        final int thumbScrollRange = getThumbScrollRange();
                        // Finger movement since the last applied position is added and clamped to
                        // 0 through the range. touchX moves only when the position changes, so
                        // after the thumb hits an end the finger must come back past that point
                        // before the thumb moves again.
                        final float thumbScrollOffset = x - touchX;
                        float thumbPosition = this.thumbPosition + thumbScrollOffset;
                        if (thumbPosition < 0) {
                            thumbPosition = 0;
                        } else {
                            if (thumbPosition > thumbScrollRange) {
                                thumbPosition = thumbScrollRange;
                            }
                        }
                        if (thumbPosition != this.thumbPosition) {
                            this.thumbPosition = thumbPosition;
                            touchX = x;
                            invalidate();
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchMode == 2) {
                    touchMode = 0;
                    // A drag commits a change only on a real release while enabled; a cancel or a
                    // disabled view reverts instead.
                    final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP &&
                            isEnabled();
                    // A synthetic cancel goes to CompoundButton so the release is not also handled
                    // as a click that toggles the state.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();

                    if (commitChange) {
                        // Velocity is measured in pixels per second. A fast enough horizontal
                        // fling decides by direction, with rightward meaning checked; otherwise
                        // the thumb's side of the midpoint decides.
                        velocityTracker.computeCurrentVelocity(1000);
                        float xvel = velocityTracker.getXVelocity();
                        boolean newState;
                        if (Math.abs(xvel) > minFlingVelocity) {
                            newState = xvel > 0;
                        } else {
                            newState = getTargetCheckedState();
                        }
                        setChecked(newState);
                    } else {
                        // Setting the current state again snaps the thumb back to its end.
                        setChecked(isChecked());
                    }
                    return true;
                }
                // Without a drag the event goes on to CompoundButton, so a plain tap toggles as
                // usual.
                touchMode = 0;
                velocityTracker.clear();
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // While the track is null, as during the super constructor, the range is 0 and the thumb
        // stays at 0.
        thumbPosition = isChecked() ? getThumbScrollRange() : 0;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The constructor applies the state again once the drawables are loaded.
        if (thumbDrawable == null || trackDrawable == null) {
            return;
        }
        if (enabled) {
            thumbDrawable.clearColorFilter();
            trackDrawable.clearColorFilter();
        } else {
            // Saturation 0 turns both drawables grey while disabled; enabling clears the filter.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter greyFilter = new ColorMatrixColorFilter(matrix);
            thumbDrawable.setColorFilter(greyFilter);
            trackDrawable.setColorFilter(greyFilter);
        }
    }

    /**
     * Sets the typeface in which the text should be displayed on the thumb.
     */
    public void setSwitchTypeface(Typeface tf) {
        // Typefaces are compared by identity. A new one rebuilds both labels and requests layout,
        // since their widths, and so the switch width, may change.
        if (textPaint.getTypeface() != tf) {
            textPaint.setTypeface(tf);
            onLayout = makeLayout(onLabel);
            offLayout = makeLayout(offLabel);

            requestLayout();
            invalidate();
        }
    }

    /**
     * Set the text displayed when the button is not in the checked state.
     */
    public void setTextOff(CharSequence textOff) {
        offLabel = textOff;
        // The layout is rebuilt at once, and requestLayout lets onMeasure resize the switch for
        // the new label.
        offLayout = makeLayout(offLabel);
        requestLayout();
    }

    /**
     * Set the text displayed when the button is in the checked state.
     */
    public void setTextOn(CharSequence textOn) {
        onLabel = textOn;
        onLayout = makeLayout(onLabel);
        requestLayout();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View's drawable checks treat the thumb and track as owned by this view, in addition to
        // the drawables the superclass knows.
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
    }
}

package com.ui.lib.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView across which a band of light can sweep. The band is a gradient shader on the text's
 * paint, moved by setGradientX while shimmering. The view is set up once it knows its width.
 */
public class ShimmerTextView extends TextView {

    private final Matrix gradientMatrix = new Matrix();
    private LinearGradient gradient;
    private float gradientX;
    private boolean shimmering;
    private ShimmerSetupCallback setupCallback;

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSetUp() {
        return gradient != null;
    }

    /**
     * The callback runs once, when the view is set up.
     */
    public void setAnimationSetupCallback(ShimmerSetupCallback callback) {
        setupCallback = callback;
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        invalidate();
    }

    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int textColor = getCurrentTextColor();
        // The band is as wide as the view and starts one width to the left, off the text.
        gradient = new LinearGradient(-w, 0, 0, 0, new int[] {textColor, Color.WHITE, textColor},
                new float[] {0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        if (setupCallback != null) {
            ShimmerSetupCallback callback = setupCallback;
            setupCallback = null;
            callback.onSetUp(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && gradient != null) {
            gradientMatrix.setTranslate(2 * gradientX, 0);
            gradient.setLocalMatrix(gradientMatrix);
            getPaint().setShader(gradient);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}

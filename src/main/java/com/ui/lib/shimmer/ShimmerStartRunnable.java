package com.ui.lib.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Starts a sweep of the light band across a ShimmerTextView, with the controller's duration and
 * repeat count. The view must be set up (measured) first.
 */
public class ShimmerStartRunnable implements Runnable {

    private final ShimmerController controller;
    private final ShimmerTextView textView;

    public ShimmerStartRunnable(ShimmerController controller, ShimmerTextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setShimmering(true);
        ValueAnimator animator = ValueAnimator.ofFloat(0, textView.getWidth());
        animator.setDuration(controller.duration);
        animator.setRepeatCount(controller.repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setGradientX((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached on cancel: the text goes back to its plain colour.
                textView.setShimmering(false);
                controller.animator = null;
            }
        });
        controller.animator = animator;
        animator.start();
    }
}

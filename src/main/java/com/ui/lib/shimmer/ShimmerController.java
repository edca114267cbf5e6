package com.ui.lib.shimmer;

import android.animation.ValueAnimator;

/**
 * Settings and state of a shimmer: how long one sweep lasts, how often it repeats, and the
 * animator while a sweep runs.
 */
public class ShimmerController {

    public long duration = 1000L;

    /**
     * Repeats after the first sweep; ValueAnimator.INFINITE sweeps until cancelled.
     */
    public int repeatCount = ValueAnimator.INFINITE;

    /**
     * The running sweep, null when none runs.
     */
    public ValueAnimator animator;

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }
}

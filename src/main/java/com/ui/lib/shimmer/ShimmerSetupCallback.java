package com.ui.lib.shimmer;

/**
 * Given to a ShimmerTextView that is not set up yet: once it is, runs the start of the sweep,
 * unless the controller already runs one.
 */
public class ShimmerSetupCallback {

    private final ShimmerController controller;
    private final Runnable startRunnable;

    public ShimmerSetupCallback(ShimmerController controller, Runnable startRunnable) {
        this.controller = controller;
        this.startRunnable = startRunnable;
    }

    public void onSetUp(ShimmerTextView view) {
        if (!controller.isAnimating()) {
            startRunnable.run();
        }
    }
}

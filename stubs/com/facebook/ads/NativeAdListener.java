package com.facebook.ads;

/**
 * Stand-in for the Audience Network native ad listener (not the real SDK): the plain listener
 * calls are all it is asked for, so it leaves out the SDK's onMediaDownloaded.
 */
public interface NativeAdListener extends AdListener {
}

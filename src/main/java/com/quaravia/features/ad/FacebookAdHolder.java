package com.quaravia.features.ad;

import com.facebook.ads.NativeAd;

/**
 * Plain mutable holder that carries one Facebook NativeAd reference between callers.
 */
public final class FacebookAdHolder {
    public NativeAd facebookAd;
}

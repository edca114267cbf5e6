package com.quaravia.features.ad;

public final class InterstitialAdListener extends com.google.android.gms.ads.a_2 {

    final AdmobInterstitialBackgroundAdLoader loader;

    public InterstitialAdListener(AdmobInterstitialBackgroundAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void a() {
        super.a();
        // Throws NullPointerException if the loader's interstitialHolder was never set. The other
        // callbacks only pass through to the base class.
        loader.interstitialHolder.destroy();
    }

    @Override
    public final void a(int i) {
        super.a(i);
    }

    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void c() {
        super.c();
    }

    @Override
    public final void d() {
        super.d();
    }

    @Override
    public final void e() {
        super.e();
    }
}

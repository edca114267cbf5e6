package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (not the real SDK): the ad views below call it.
 * a() closed, a(int) failed to load, b() left the app, c() loaded, d() clicked, e() impression.
 */
public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

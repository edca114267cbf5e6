package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad listener (not the real SDK).
 * a(ad) loaded, a(ad, error) failed to load, b(ad) clicked, c(ad) impression.
 */
public interface d {
    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);
}

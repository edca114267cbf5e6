package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad type (not the real SDK): the ad a listener is told about.
 */
public interface Ad {
}

package com.facebook.ads;

/**
 * Stand-in for the Audience Network native ad listener (not the real SDK): the plain listener
 * calls are all it is asked for.
 */
public interface r extends d {
}

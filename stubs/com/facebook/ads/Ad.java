/*
 * Stand-in for Meta Audience Network ads, not rebuilt here: a network with no ad to serve.
 */
package com.facebook.ads;

public interface Ad {
}

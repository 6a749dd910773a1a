// Stand-in for Facebook Audience Network's Ad (audience-network-sdk), which is not part of this
// build.
package com.facebook.ads;

/**
 * The ad a listener callback is about.
 */
public interface Ad {

    boolean isAdInvalidated();

    void destroy();
}

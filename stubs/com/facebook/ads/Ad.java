/*
 * Stand-in for the Facebook SDK and Audience Network (audience-network-sdk), which the registry here does not serve.
 * It never fills: every load reports a failure to its listener on the main thread.
 */
package com.facebook.ads;

public interface Ad {
}

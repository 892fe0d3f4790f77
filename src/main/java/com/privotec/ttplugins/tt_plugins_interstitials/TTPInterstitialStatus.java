/*
 * Lists four states of an interstitial: not cached, caching, cached and showing.
 */
package com.privotec.ttplugins.tt_plugins_interstitials;

public enum TTPInterstitialStatus {
    NotCached,
    Caching,
    Cached,
    Showing
}

// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

public interface OguryInterstitialAdListener extends OguryAdListener {
}

// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

import com.ogury.core.OguryError;

/** What every Ogury ad reports. */
public interface OguryAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdError(OguryError error);
}

// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

import android.text.TextUtils;

import com.ogury.core.OguryError;
import com.ogury.sdk.Ogury;

/** Loading and showing, as the stand-in's ads share them. */
class OguryAd {
    private final String adUnit;
    private OguryAdListener listener;
    private boolean loaded;

    OguryAd(String adUnit) {
        this.adUnit = adUnit;
    }

    void setListener(OguryAdListener listener) {
        this.listener = listener;
    }

    boolean isLoaded() {
        return loaded;
    }

    void load() {
        if (!Ogury.isStarted()) {
            listener.onAdError(new OguryError(2000, "The SDK is not started."));
        } else if (TextUtils.isEmpty(adUnit)) {
            listener.onAdError(new OguryError(2001, "The ad unit is empty."));
        } else {
            loaded = true;
            listener.onAdLoaded();
        }
    }

    /** The person watches the ad through (reward, when not null, runs then) and closes it. */
    void show(Runnable reward) {
        if (!loaded) {
            listener.onAdError(new OguryError(2002, "No ad is loaded."));
            return;
        }
        loaded = false;
        listener.onAdDisplayed();
        if (reward != null) {
            reward.run();
        }
        listener.onAdClosed();
    }
}

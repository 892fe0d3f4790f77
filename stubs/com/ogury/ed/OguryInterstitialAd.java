// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

import android.content.Context;

public class OguryInterstitialAd {
    private final OguryAd ad;

    public OguryInterstitialAd(Context context, String adUnit) {
        ad = new OguryAd(adUnit);
    }

    public void setListener(OguryInterstitialAdListener listener) {
        ad.setListener(listener);
    }

    public void load() {
        ad.load();
    }

    public void show() {
        ad.show(null);
    }
}

// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

import android.content.Context;

public class OguryOptinVideoAd {
    private final OguryAd ad;
    private OguryOptinVideoAdListener listener;

    public OguryOptinVideoAd(Context context, String adUnit) {
        ad = new OguryAd(adUnit);
    }

    public void setListener(OguryOptinVideoAdListener listener) {
        this.listener = listener;
        ad.setListener(listener);
    }

    public void load() {
        ad.load();
    }

    public void show() {
        ad.show(() -> listener.onAdRewarded(new OguryReward("coins", "10")));
    }
}

package com.privotec.ttplugins.tt_plugins_interstitials.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The game's load events for one interstitial; network is the name from TTPUtils.convertAdMobMedName.
 */
public interface TTPInterstitialAdLoadCallback {
    void onRequest();

    void onAdLoaded(InterstitialAd interstitialAd, String network);

    void onAdFailedToLoad(LoadAdError adError, String network);
}

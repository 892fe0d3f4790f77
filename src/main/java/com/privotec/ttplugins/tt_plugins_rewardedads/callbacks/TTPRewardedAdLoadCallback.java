package com.privotec.ttplugins.tt_plugins_rewardedads.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The game's load events for one rewarded ad; network is the name from TTPUtils.convertAdMobMedName.
 */
public interface TTPRewardedAdLoadCallback {
    void onRequest();

    void onAdLoaded(RewardedAd rewardedAd, String network);

    void onAdFailedToLoad(LoadAdError adError, String network);
}

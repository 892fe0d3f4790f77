package com.privotec.ttplugins.tt_plugins_rewardedads.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;

/**
 * The game's show events for one rewarded ad; adId is the id of the request that loaded it.
 */
public interface TTPRewardedAdShowCallback {
    void onPaidEvent(AdValue adValue, String network);

    void onAdFailedToShowFullScreenContent(String network, String adId, AdError adError);

    void onAdShowedFullScreenContent(String network, String adId);

    void onAdDismissedFullScreenContent(String network, String adId);
}

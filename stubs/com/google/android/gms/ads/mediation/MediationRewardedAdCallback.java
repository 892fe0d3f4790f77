// Stand-in for the Google Mobile Ads SDK, not the SDK itself: written from this project's callers.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void reportAdImpression();

    void onVideoComplete();

    void onUserEarnedReward(RewardItem rewardItem);

    void onAdFailedToShow(AdError adError);

    void onAdClosed();

    void reportAdClicked();
}

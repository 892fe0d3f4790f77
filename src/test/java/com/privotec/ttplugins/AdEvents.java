package com.privotec.ttplugins;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;

/**
 * Does AdMob's part for the tests and the example: each listener and callback that AdMob hands an
 * adapter, writing what it is told into this list. The view of the last onAdLoaded(View) is kept.
 */
public class AdEvents extends ArrayList<String> implements CustomEventInterstitialListener,
        CustomEventBannerListener, MediationRewardedAdCallback,
        MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> {
    public View bannerView;
    public MediationRewardedAd rewardedAd;

    public void onAdLoaded() {
        add("loaded");
    }

    public void onAdLoaded(View view) {
        bannerView = view;
        add("loaded with view");
    }

    public void onAdFailedToLoad(AdError adError) {
        add("failed " + adError.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
        add("failed " + errorCode);
    }

    public void onAdClicked() {
        add("clicked");
    }

    public void onAdOpened() {
        add("opened");
    }

    public void onAdClosed() {
        add("closed");
    }

    public void onAdLeftApplication() {
        add("left application");
    }

    public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
        rewardedAd = ad;
        add("success");
        return this;
    }

    public void onFailure(AdError adError) {
        add("failure " + adError.getCode());
    }

    public void onVideoStart() {
        add("video start");
    }

    public void reportAdImpression() {
        add("impression");
    }

    public void onVideoComplete() {
        add("video complete");
    }

    public void onUserEarnedReward(RewardItem item) {
        add(item == null ? "reward" : "reward " + item.getType() + " " + item.getAmount());
    }

    public void reportAdClicked() {
        add("clicked");
    }
}

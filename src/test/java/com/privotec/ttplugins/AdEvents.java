/*
 * Records each callback it receives as one string in this list, in arrival order, so a test can
 * check the list and a subclass can print each entry by overriding add. One object implements the
 * game-side load, show and reward interfaces and AdMob's banner, interstitial and rewarded adapter
 * callbacks at once; methods that share a name are told apart only by their parameter types.
 * Besides the strings it keeps the last banner view and the last mediated rewarded ad it was
 * given, so the example can put the banner on screen or show the ad.
 */
package com.privotec.ttplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdShowCallback;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdRewardListener;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdShowCallback;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The callbacks that the game hands the ad wrappers, and those that AdMob hands an adapter, writing
 * what they are told into this list, for the tests and the example. The last banner view and
 * mediated rewarded ad are kept.
 */
public class AdEvents extends ArrayList<String> implements TTPInterstitialAdLoadCallback,
        TTPInterstitialAdShowCallback, TTPRewardedAdLoadCallback, TTPRewardedAdShowCallback,
        TTPRewardedAdRewardListener, CustomEventInterstitialListener, CustomEventBannerListener,
        MediationRewardedAdCallback, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> {
    /**
     * Set by onAdLoaded(View) and replaced on each banner load; it is null until the first one.
     */
    public View bannerView;
    /**
     * Set by onSuccess, which lets a caller run showAd on the ad the adapter just loaded.
     */
    public MediationRewardedAd rewardedAd;

    /** The house ad's creative, once its dialog is on screen; it holds the Close button. */
    public static ViewGroup houseAdOnScreen() {
        // Runs main-thread work queued before this call first, because Dialog delivers show and
        // dismiss through posted messages.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog or the latest one is closed; otherwise gives the
        // content frame's first child, the creative FrameLayout given to setContentView.
        return dialog != null && dialog.isShowing()
                ? (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null;
    }

    public void onRequest() {
        add("request");
    }

    public void onAdLoaded(InterstitialAd interstitialAd, String network) {
        add("loaded " + network);
    }

    /**
     * Writes the same text as the interstitial overload, so the string alone does not tell which
     * kind of ad loaded.
     */
    public void onAdLoaded(RewardedAd rewardedAd, String network) {
        add("loaded " + network);
    }

    public void onAdFailedToLoad(LoadAdError adError, String network) {
        // E.g. error code 2 from "admob-unknown" is recorded as "failed 2 admob-unknown".
        add("failed " + adError.getCode() + " " + network);
    }

    /**
     * The interstitial form, with no network; the rewarded overload below adds the network and the
     * ad id.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        add("failed to show " + adError.getCode());
    }

    public void onAdFailedToShowFullScreenContent(String network, String adId, AdError adError) {
        add("failed to show " + adError.getCode() + " " + network + " " + adId);
    }

    public void onAdShowedFullScreenContent(String network) {
        add("showed " + network);
    }

    public void onAdShowedFullScreenContent(String network, String adId) {
        add("showed " + network + " " + adId);
    }

    public void onAdDismissedFullScreenContent(String network) {
        add("dismissed " + network);
    }

    public void onAdDismissedFullScreenContent(String network, String adId) {
        add("dismissed " + network + " " + adId);
    }

    public void onAdImpression(String network) {
        add("impression " + network);
    }

    public void onAdClicked(String network) {
        add("clicked " + network);
    }

    public void onPaidEvent(AdValue adValue, String network) {
        // The value goes in through AdValue's toString, so the text is whatever that class prints.
        add("paid " + adValue + " " + network);
    }

    public void onUserEarnedReward(RewardItem item, String network) {
        add("reward " + item.getType() + " " + item.getAmount() + " " + network);
    }

    /**
     * AdMob's interstitial custom-event load carries no view; the View overload below is the
     * banner's, which also stores the view.
     */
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

    /**
     * Records the same text as the AdError form, "failed " and the code.
     */
    public void onAdFailedToLoad(int errorCode) {
        add("failed " + errorCode);
    }

    /**
     * Writes the same "clicked" as reportAdClicked, so banner or interstitial clicks and rewarded
     * clicks look the same in the list.
     */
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
        // Returning this sends the adapter's later rewarded events, such as video start,
        // impression and reward, to this same list.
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
        // The adapter-side reward: the same text as the game-side listener but with no network.
        add("reward " + item.getType() + " " + item.getAmount());
    }

    public void onAdFailedToShow(AdError adError) {
        add("failed to show " + adError.getCode());
    }

    public void reportAdClicked() {
        add("clicked");
    }
}

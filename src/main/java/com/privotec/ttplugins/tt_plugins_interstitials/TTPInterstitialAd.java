/*
 * Wraps one Google Mobile Ads interstitial for a single ad unit key and tracks it with a status
 * that moves NotCached, Caching, Cached, Showing and back to NotCached. cacheAdIfNeeded or cacheAd
 * start a load on the activity's UI thread and report the request, the load result and the
 * mediation network through the load callback. A loaded ad gets full screen and paid event
 * listeners that forward to the show callback. show marks the ad Showing and displays it. A
 * dismissal or show failure drops the ad and returns to NotCached, so the next cacheAdIfNeeded
 * loads again.
 */
package com.privotec.ttplugins.tt_plugins_interstitials;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.privotec.ttplugins.adproviders.TTPAdProviders;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdShowCallback;
import com.privotec.ttplugins.ttpcore.common.TTPUtils;

public class TTPInterstitialAd {

    private static final String TAG = TTPInterstitialAd.class.getSimpleName();

    /**
     * AdMob ad unit id; an empty or null key stops cacheAdIfNeeded from loading.
     */
    private String mKey;
    private TTPInterstitialStatus mStatus;
    private final Activity mActivity;
    /**
     * Set on load success and cleared on load failure, dismissal or show failure; isLoaded tests
     * it.
     */
    private InterstitialAd mInterstitial;
    /**
     * Network name derived from the mediation adapter of the last load, or admob-unknown after a
     * failure; it is null until the first load result.
     */
    private String mAdNetwork;
    /**
     * Only stored and returned here, starting true.
     */
    private boolean mEnabled;

    public TTPInterstitialAd(String adKey, Activity activity) {
        Log.d(TAG, "init:key=" + adKey);
        mKey = adKey;
        mEnabled = true;
        mActivity = activity;
        mStatus = TTPInterstitialStatus.NotCached;

    }

    public boolean notCached() {
        return mStatus == TTPInterstitialStatus.NotCached;
    }

    public boolean cached() {
        return mStatus == TTPInterstitialStatus.Cached;
    }

    public boolean isViewVisible() {
        return mStatus == TTPInterstitialStatus.Showing;
    }

    public boolean keyIsEmpty() {
        return TextUtils.isEmpty(mKey);
    }

    public boolean enabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public String getAdNetwork() {
        return mAdNetwork;
    }

    /**
     * For the admob-adcolony and admob-ironsource networks the answer is whether the device is
     * online now. Every other network returns true, including admob-unknown after a failed load.
     * mAdNetwork is null before any load result, and calling equals on it then throws
     * NullPointerException, so call this only after a load has finished.
     */
    public boolean canShowWithoutInternetConnection() {
        if (mAdNetwork.equals("admob-adcolony") || mAdNetwork.equals("admob-ironsource")) {
            return TTPUtils.isNetworkAvailable(mActivity);

        } else {
            return true;
        }
    }

    public boolean isLoaded() {
        return (mInterstitial != null);
    }

    /**
     * Both the ad object and Cached status are needed.
     */
    public boolean isReady() {
        return isLoaded() && cached();
    }

    public void setStatusNotCached() {
        mStatus = TTPInterstitialStatus.NotCached;
    }

    /**
     * An empty key returns without calling either callback.
     */
    public void cacheAdIfNeeded(TTPInterstitialAdLoadCallback interstitialAdLoadCallback, TTPInterstitialAdShowCallback interstitialAdShowCallback) {
        Log.d(TAG, "cacheAdIfNeeded:");
        if (keyIsEmpty()) {
            Log.d(TAG, "Missing interstitial key - ad will not load");
            return;
        }

        // Caching, Cached and Showing all skip loading, as does a retained ad object. A dismiss,
        // a show failure or a load failure clears the object.
        if (notCached() && !isLoaded()) {
            cacheAd(interstitialAdLoadCallback, interstitialAdShowCallback);
        }
    }

    /**
     * Needs mInterstitial set, so it is called only from onAdLoaded.
     */
    private void setFullScreenContentCallback(TTPInterstitialAdShowCallback interstitialAdShowCallback) {
        mInterstitial.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        synchronized (this) {
                            mStatus = TTPInterstitialStatus.NotCached;
                        }
                        // The ad that failed to show is dropped, so the next cacheAdIfNeeded loads.
                        mInterstitial = null;
                        interstitialAdShowCallback.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Show callbacks carry the network name resolved at load time.
                        interstitialAdShowCallback.onAdShowedFullScreenContent(mAdNetwork);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        synchronized (this) {
                            mStatus = TTPInterstitialStatus.NotCached;
                        }
                        mInterstitial = null;
                        interstitialAdShowCallback.onAdDismissedFullScreenContent(mAdNetwork);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        interstitialAdShowCallback.onAdImpression(mAdNetwork);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        interstitialAdShowCallback.onAdClicked(mAdNetwork);
                    }
                });
    }

    /**
     * Revenue events are forwarded with the same network name, so callers can attribute the paid
     * value.
     */
    private void setOnPaidEventListener(TTPInterstitialAdShowCallback interstitialAdShowCallback) {
        mInterstitial.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                interstitialAdShowCallback.onPaidEvent(adValue, mAdNetwork);
            }
        });
    }

    /**
     * Starts a load without checking the current status; cacheAdIfNeeded is the guarded entry.
     */
    public void cacheAd(TTPInterstitialAdLoadCallback interstitialAdLoadCallback, TTPInterstitialAdShowCallback interstitialAdShowCallback) {
        Log.d(TAG, "cacheAd:");

        // The request is built on the caller's thread; only the load itself is posted to the UI
        // thread.
        final AdRequest adRequest = TTPAdProviders.INSTANCE.createAdRequestWithExtras();

        // onRequest will be called _before_ InterstitialAd.load() is called
        // so changing the status _before_ is needed
        mStatus = TTPInterstitialStatus.Caching;

        interstitialAdLoadCallback.onRequest();

        // The load runs on the activity's UI thread, so its results arrive after cacheAd has
        // already returned with status Caching.
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAd.load(mActivity, mKey, adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        Log.d(TAG, "onAdLoaded:");
                                        // The ad is stored before the status turns Cached, so
                                        // isReady is already true by the time onAdLoaded reaches
                                        // the caller.
                                        mInterstitial = interstitialAd;
                                        synchronized (this) {
                                            mStatus = TTPInterstitialStatus.Cached;
                                        }

                                        // TTPUtils converts the adapter class name from the
                                        // response into the string kept in mAdNetwork.
                                        String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                                        mAdNetwork = TTPUtils.convertAdMobMedName(mediationAdapterClassName);

                                        // Listeners are attached before the caller hears of the
                                        // load, so a show started from onAdLoaded already reports
                                        // its events.
                                        setFullScreenContentCallback(interstitialAdShowCallback);
                                        setOnPaidEventListener(interstitialAdShowCallback);

                                        interstitialAdLoadCallback.onAdLoaded(interstitialAd, mAdNetwork);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                        Log.d(TAG, "onAdFailedToLoad:" + adError.toString());
                                        synchronized (this) {
                                            mStatus = TTPInterstitialStatus.NotCached;
                                        }
                                        mInterstitial = null;
                                        // After a failure the network is admob-unknown, which
                                        // canShowWithoutInternetConnection treats as showable
                                        // offline.
                                        mAdNetwork = "admob-unknown";

                                        interstitialAdLoadCallback.onAdFailedToLoad(adError, mAdNetwork);
                                    }
                                });
                    }
                });
    }

    /**
     * No readiness check is made here. Call this only when isReady is true, because a null
     * mInterstitial would throw NullPointerException on the UI thread.
     */
    public void show() {
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            // The status becomes Showing before the ad is shown, so isViewVisible
                            // is true while it is on screen. A later dismissal or show failure
                            // resets it to NotCached.
                            mStatus = TTPInterstitialStatus.Showing;
                        }
                        mInterstitial.show(mActivity);
                    }
                });
    }

    public TTPInterstitialStatus getStatus() {
        return mStatus;
    }
}

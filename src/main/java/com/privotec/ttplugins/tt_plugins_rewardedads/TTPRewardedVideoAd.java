/*
 * Loads and shows one AdMob rewarded ad at a time for a configurable ad unit key, and tracks its
 * state in a status of NotCached, Caching, Cached or Showing. cacheAdIfNeeded checks the key and
 * the status, then calls cacheAd. cacheAd marks Caching, creates a fresh ad id, notifies the load
 * callback and starts the load on the UI thread. A successful load stores the ad, marks it Cached,
 * derives the network name, attaches the show and paid listeners and reports back. show needs a
 * stored ad from a completed load. A dismissal or a failed show clears the ad and resets the
 * status to NotCached, so the next cacheAdIfNeeded call loads again.
 */
package com.privotec.ttplugins.tt_plugins_rewardedads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.privotec.ttplugins.adproviders.TTPAdProviders;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdRewardListener;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdShowCallback;
import com.privotec.ttplugins.ttpcore.common.TTPUtils;

import java.util.List;
import java.util.UUID;

public class TTPRewardedVideoAd {
    private static final String TAG = TTPRewardedVideoAd.class.getSimpleName();

    private final Activity mActivity;
    /**
     * An empty key or the value "disable" stops every load attempt.
     */
    private String mKey;
    private boolean mEnabled;
    private TTPRewardedAdsStatus mStatus;
    private RewardedAd mRewardedVideoAd;
    /**
     * Null until a load finishes; getAdNetwork reports "admob-unknown" in its place.
     */
    private String mAdNetwork = null;
    /**
     * A new id is made for each load request and passed with every show event, so callers can
     * match events to the request.
     */
    private String mAdId;

    public TTPRewardedVideoAd(String key, Activity activity) {
        Log.d(TAG, "init:key=" + key);
        mKey = key;
        mActivity = activity;
        mEnabled = true;
        mStatus = TTPRewardedAdsStatus.NotCached;
    }

    public boolean loaded() {
        // Checks only the ad object, so this stays true while Showing, when cached() is already
        // false, until dismissal clears the ad.
        return (mRewardedVideoAd != null);
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public boolean enabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean keyIsEmpty() {
        return TextUtils.isEmpty(mKey) || mKey.equals("disable");
    }

    public boolean isViewVisible() {
        return (mStatus == TTPRewardedAdsStatus.Showing);
    }

    public boolean cached() {
        return (mStatus == TTPRewardedAdsStatus.Cached);
    }

    public boolean caching() {
        return (mStatus == TTPRewardedAdsStatus.Caching);
    }

    public boolean notCached() {
        // True when no ad is held or the status is not Cached; for example, an ad that is still on
        // screen counts as not cached.
        return ((mRewardedVideoAd == null) || !cached());
    }

    public String getAdId() {
        return mAdId;
    }

    public void setStatusAsync(final TTPRewardedAdsStatus status) {
        // The status is set on a new thread, so the change may not be visible when this method
        // returns.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mStatus = status;
                }
            }
        });

        th.start();
    }

    public String getAdNetwork() {
        return (mAdNetwork == null) || (mAdNetwork.length() == 0) ? "admob-unknown" : mAdNetwork;
    }

    public List<AdapterResponseInfo> getAdapterResponseInfo() {
        // Returns null when no ad is held.
        if (mRewardedVideoAd != null) {
            return mRewardedVideoAd.getResponseInfo().getAdapterResponses();
        }
        return null;
    }

    public void cacheAdIfNeeded(TTPRewardedAdLoadCallback rewardedAdLoadCallback, TTPRewardedAdShowCallback rewardedAdShowCallback) {
        Log.d(TAG, "cacheAdIfNeeded:");
        if (keyIsEmpty()) {
            Log.d(TAG, "Missing rewarded ads key - ad will not load");
            return;
        }

        // A ready ad, a pending request or an ad on screen means no new load, so repeated calls
        // start at most one request, and a dismissal never drops an ad loaded after its show.
        if (notCached() && !caching() && !isViewVisible()) {
            cacheAd(rewardedAdLoadCallback, rewardedAdShowCallback);
        }
    }

    public void show(TTPRewardedAdRewardListener rewardListener) {
        // Showing runs on the UI thread, and the reward is passed on with the network name that
        // was current when it was earned.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardedVideoAd.show(mActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        rewardListener.onUserEarnedReward(rewardItem, mAdNetwork);
                    }
                });
            }
        });
    }

    private void setOnPaidEventListener(TTPRewardedAdShowCallback rewardedAdShowCallback) {
        mRewardedVideoAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Each paid event is forwarded along with the network name.
                rewardedAdShowCallback.onPaidEvent(adValue, mAdNetwork);
            }
        });
    }

    private void setFullScreenContentCallback(TTPRewardedAdShowCallback rewardedAdShowCallback) {
        mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                synchronized (this) {
                    mStatus = TTPRewardedAdsStatus.NotCached;
                }
                // The failed ad is dropped so that the next cacheAdIfNeeded call requests a fresh
                // one.
                mRewardedVideoAd = null;
                rewardedAdShowCallback.onAdFailedToShowFullScreenContent(mAdNetwork, mAdId, adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                synchronized (this) {
                    // The Showing status stops cacheAdIfNeeded from starting a load until the ad
                    // is dismissed or fails.
                    mStatus = TTPRewardedAdsStatus.Showing;
                }
                rewardedAdShowCallback.onAdShowedFullScreenContent(mAdNetwork, mAdId);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                synchronized (this) {
                    mStatus = TTPRewardedAdsStatus.NotCached;
                }
                // A dismissed ad cannot be shown again, so it is cleared and a new one must be
                // cached before the next show.
                mRewardedVideoAd = null;
                rewardedAdShowCallback.onAdDismissedFullScreenContent(mAdNetwork, mAdId);
            }
        });
    }

    private void cacheAd(TTPRewardedAdLoadCallback rewardedAdLoadCallback, TTPRewardedAdShowCallback rewardedAdShowCallback) {
        Log.d(TAG, "cacheAd:");
        synchronized (this) {
            // The status is set before the asynchronous load starts, so calls made while the
            // request is pending see Caching and start no second request.
            mStatus = TTPRewardedAdsStatus.Caching;
        }
        mAdId = UUID.randomUUID().toString();
        rewardedAdLoadCallback.onRequest();

        // The request, including its extras, is built by the shared ad-provider setup.
        AdRequest adRequest = TTPAdProviders.INSTANCE.createAdRequestWithExtras();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedAd.load(mActivity, mKey, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedVideoAd) {
                        Log.d(TAG, "onAdLoaded:");
                        mRewardedVideoAd = rewardedVideoAd;
                        synchronized (this) {
                            mStatus = TTPRewardedAdsStatus.Cached;
                        }
                        // The network name comes from the mediation adapter class name, and both
                        // listeners are attached before onAdLoaded is reported, so the caller can
                        // show the ad right away.
                        String mediationAdapterClassName = mRewardedVideoAd.getResponseInfo().getMediationAdapterClassName();
                        mAdNetwork = TTPUtils.convertAdMobMedName(mediationAdapterClassName);
                        setFullScreenContentCallback(rewardedAdShowCallback);
                        setOnPaidEventListener(rewardedAdShowCallback);
                        rewardedAdLoadCallback.onAdLoaded(mRewardedVideoAd, mAdNetwork);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.d(TAG, "onAdFailedToLoad:" + adError);
                        synchronized (this) {
                            mStatus = TTPRewardedAdsStatus.NotCached;
                        }
                        // On failure the network resets to "admob-unknown", which is also the
                        // value reported with the error.
                        mAdNetwork = "admob-unknown";
                        mRewardedVideoAd = null;
                        rewardedAdLoadCallback.onAdFailedToLoad(adError, mAdNetwork);
                    }
                });
            }
        });
    }
}

/*
 * Provides AdMob rewarded ads through the Adapter API, backed by an Ogury opt-in video ad.
 * initialize succeeds at once, and the two version methods turn dotted strings into VersionInfo
 * triples. loadRewardedAd reads the Ogury keys from the "parameter" server value, initializes the
 * SDK and loads the video. On load the adapter hands itself to the load callback and keeps the
 * returned rewarded callback, through which display, click, close, reward and show errors reach
 * AdMob. showAd plays the video that the last valid load created.
 */
package com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryOptinVideoAd;
import com.ogury.ed.OguryOptinVideoAdListener;
import com.ogury.ed.OguryReward;

import java.util.List;

public class TTPOguryCustomAdapterRewardedAd extends Adapter implements MediationRewardedAd {

    private static final String LOG_TAG = TTPOguryCustomAdapterRewardedAd.class.getSimpleName();
    private OguryOptinVideoAd optinVideo;
    /**
     * Load callback of the latest loadRewardedAd call; it receives success and any error that
     * arrives before a load has succeeded.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
        mAdLoadCallback;

    /**
     * Null until onSuccess returns it; whether it is set decides how onAdError routes an error.
     */
    private MediationRewardedAdCallback mRewardedAdCallback;
    private String mUnitId;

    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> mediationConfigurations) {

        // Nothing is set up here; the Ogury SDK is initialized on each load with the asset key
        // from that request's server parameters.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getVersionInfo() {
        String versionString = "5.2.0.2";

        String[] splits = versionString.split("\\.");
        // Fewer than four dot-separated parts fall back to 0.0.0 with a warning.
        if (splits.length >= 4) {
            int major = Integer.parseInt(splits[0]);
            int minor = Integer.parseInt(splits[1]);
            int micro = Integer.parseInt(splits[2]) * 100 + Integer.parseInt(splits[3]);
            return new VersionInfo(major, minor, micro);
        } else {
            String logString =
                String.format("Unexpected adapter version format: %s. "
                        + "Returning 0.0.0 for adapter version.",
                    versionString);
            Log.w(LOG_TAG, logString);
            return new VersionInfo(0, 0, 0);
        }

    }
    @Override
    public VersionInfo getSDKVersionInfo() {
        String versionString = TTPOgurySDKWrapper.getInstance().getSdkVersion();

        String[] splits = versionString.split("\\.");
        // Only the first three parts are read, so "5.2.0" gives 5.2.0 and a fourth part would be
        // ignored.
        if (splits.length >= 3) {
            int major = Integer.parseInt(splits[0]);
            int minor = Integer.parseInt(splits[1]);
            int micro = Integer.parseInt(splits[2]);
            return new VersionInfo(major, minor, micro);
        } else {
            String logString =
                String.format(
                    "Unexpected SDK version format: %s. Returning 0.0.0 for SDK version.",
                    versionString);
            Log.w(LOG_TAG, logString);
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
             mediationAdLoadCallback) {
        Bundle serverParameters = mediationRewardedAdConfiguration.getServerParameters();
        if (serverParameters == null) {
            Log.e(LOG_TAG, "loadRewardedAd: server parameters are null");
            return;
        }
        // The Ogury keys come from the "parameter" entry of the server bundle.
        final TTPOgurySDKWrapper.OguryKeys oguryKeys = TTPOgurySDKWrapper.getInstance()
            .parseOguryKeys(serverParameters.getString("parameter"));

        // Stored before the key check so the invalid-key branch below can fail through it.
        mAdLoadCallback = mediationAdLoadCallback;
        if (oguryKeys.valid) { 
            mUnitId = oguryKeys.adUnitId;
            Context context = mediationRewardedAdConfiguration.getContext();
            TTPOgurySDKWrapper.getInstance().initSdk(context,  oguryKeys.assetKey);

            optinVideo = new OguryOptinVideoAd(context, mUnitId);
            // The callbacks read the instance fields when they fire, so a later loadRewardedAd
            // changes which AdMob callbacks they report to.
            optinVideo.setListener(new OguryOptinVideoAdListener() {
                @Override
                public void onAdRewarded(OguryReward oguryReward) {
                    Log.d(LOG_TAG, "User has received reward '" + oguryReward.getName() + "' with value: "
                            + oguryReward.getValue());

                    if (mRewardedAdCallback != null) {
                        // AdMob receives the Ogury reward's name as the type and its value as the
                        // amount, or 0 when the value is not a whole number.
                        mRewardedAdCallback.onUserEarnedReward(new RewardItem() {
                            @Override
                            public String getType() {
                                return oguryReward.getName();
                            }

                            @Override
                            public int getAmount() {
                                try {
                                    return Integer.parseInt(oguryReward.getValue());
                                } catch (NumberFormatException e) {
                                    return 0;
                                }
                            }
                        });
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mAdLoadCallback != null) {
                        // The adapter itself is the MediationRewardedAd given to AdMob; the
                        // callback it returns is kept for all later events.
                        mRewardedAdCallback = mAdLoadCallback.onSuccess(TTPOguryCustomAdapterRewardedAd.this);
                    }
                }

                @Override
                public void onAdDisplayed() {

                    // Display is reported as opened, video start and impression, in that order.
                    if (mRewardedAdCallback != null) {
                        mRewardedAdCallback.onAdOpened();
                        mRewardedAdCallback.onVideoStart();
                        mRewardedAdCallback.reportAdImpression();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (mRewardedAdCallback != null) {
                        // A click is reported through the rewarded callback only, never the load
                        // callback.
                        mRewardedAdCallback.reportAdClicked();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (mRewardedAdCallback != null) {
                        // Closing also reports the video as complete, after the close event.
                        mRewardedAdCallback.onAdClosed();
                        mRewardedAdCallback.onVideoComplete();
                    }
                }

                @Override
                public void onAdError(OguryError error) {
                    // An error after a successful load is a show failure; before it, a load failure.
                    if (mRewardedAdCallback != null) {
                        mRewardedAdCallback.onAdFailedToShow(
                            TTPOgurySDKWrapper.toAdMobError(error, LOG_TAG));
                    } else if (mAdLoadCallback != null) {
                        mAdLoadCallback.onFailure(
                            TTPOgurySDKWrapper.toAdMobError(error, LOG_TAG));
                    }
                }
            });
            optinVideo.load();
        } else {
            // Invalid keys fail the load with error code 8, as the banner and interstitial do.
            mAdLoadCallback.onFailure(new AdError(8,
                "Not able to parse optional param for Ogury keys. will not request rewarded ads",
                LOG_TAG));
        }
    }

    @Override
    public void showAd(Context context) {
        Log.v(LOG_TAG, "showAd");
        // Plays the video created by the latest valid loadRewardedAd; the context passed in is not
        // used.
        optinVideo.show();
    }
}

/*
 * Serves AdMob custom-event interstitials with an Ogury interstitial ad. requestInterstitialAd
 * parses keys through TTPOgurySDKWrapper, initializes the SDK with the asset key, creates the ad
 * for the unit id, wires its callbacks to the stored AdMob listener and starts loading. Invalid
 * keys fail the request with code 8. AdMob later calls showInterstitial to display the ad, and
 * onDestroy detaches the listener; show uses the ad object that a request with valid keys created.
 */
package com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryInterstitialAd;
import com.ogury.ed.OguryInterstitialAdListener;

public class TTPOguryCustomAdapterInterstitials implements CustomEventInterstitial {

    private static final String LOG_TAG = TTPOguryCustomAdapterInterstitials.class
        .getSimpleName();
    private OguryInterstitialAd interstitial;
    /**
     * Read by every Ogury callback and cleared by onDestroy, which is why each callback checks it
     * for null first.
     */
    private CustomEventInterstitialListener mAdmobListener;

    public TTPOguryCustomAdapterInterstitials() {}

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener,
                                      String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        final TTPOgurySDKWrapper.OguryKeys oguryKeys = TTPOgurySDKWrapper.getInstance()
            .parseOguryKeys(serverParameter);

        // Assigned before the key check so the invalid-key branch can report through it.
        this.mAdmobListener = customEventInterstitialListener;

        if (oguryKeys.valid) {
            TTPOgurySDKWrapper.getInstance().initSdk(context, oguryKeys.assetKey);

            // The ad is bound to the unit id from the parsed keys; the asset key was used only for
            // SDK initialization above.
            interstitial = new OguryInterstitialAd(context, oguryKeys.adUnitId);

            interstitial.setListener(new OguryInterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mAdmobListener != null) {
                        TTPOguryCustomAdapterInterstitials.this.mAdmobListener.onAdLoaded();
                    }
                }

                @Override
                public void onAdDisplayed() {
                    if (mAdmobListener != null) {
                        // Ogury's display event maps to AdMob's opened event.
                        TTPOguryCustomAdapterInterstitials.this.mAdmobListener.onAdOpened();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (mAdmobListener != null) {
                        TTPOguryCustomAdapterInterstitials.this.mAdmobListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (mAdmobListener != null) {
                        TTPOguryCustomAdapterInterstitials.this.mAdmobListener.onAdClosed();
                    }
                }

                @Override
                public void onAdError(OguryError error) {
                    if (mAdmobListener != null) {
                        // Every Ogury error goes to AdMob as a load failure, converted by the
                        // shared wrapper, even one that arrives after the ad has loaded.
                        TTPOguryCustomAdapterInterstitials.this.mAdmobListener
                            .onAdFailedToLoad(
                                TTPOgurySDKWrapper.toAdMobError(error, LOG_TAG));
                    }
                }
            });
            interstitial.load();
        } else {
            Log.e(LOG_TAG, "Not able to parse optional param for Ogury keys. "
                + "will not request interstitials");
            // Same code 8 and text as the log line; no Ogury ad is created on this path.
            mAdmobListener.onAdFailedToLoad(new AdError(8,
                "Not able to parse optional param for Ogury keys. "
                    + "will not request interstitials",
                LOG_TAG));
        }
    }

    @Override
    public void showInterstitial() {
        Log.v(LOG_TAG, "showInterstitial");
        // Shows the ad object created by the latest requestInterstitialAd call that passed the key
        // check.
        interstitial.show();
    }

    @Override
    public void onDestroy() {
        Log.v(LOG_TAG, "onDestroy");
        // Only the listener reference is dropped; the Ogury ad object is kept, and its later
        // events go nowhere.
        mAdmobListener = null;

    }

    @Override
    public void onPause() {
        // Pause and resume are only logged; the Ogury ad is not touched.
        Log.v(LOG_TAG, "onPause");
    }

    @Override
    public void onResume() {
        Log.v(LOG_TAG, "onResume");
    }
}

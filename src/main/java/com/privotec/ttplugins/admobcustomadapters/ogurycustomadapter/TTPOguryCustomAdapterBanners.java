/*
 * Serves AdMob custom-event banner requests with an Ogury banner view. requestBannerAd parses
 * Ogury keys from the server parameter through the shared TTPOgurySDKWrapper singleton. It
 * initializes the SDK with the asset key, then builds and loads a 320x50 banner whose callbacks
 * are relayed to the stored AdMob listener. Invalid keys fail the request at once, and onDestroy
 * releases the view created by the last request that passed the key check.
 */
package com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.ogury.core.OguryError;
import com.ogury.ed.OguryBannerAdListener;
import com.ogury.ed.OguryBannerAdSize;
import com.ogury.ed.OguryBannerAdView;

public class TTPOguryCustomAdapterBanners implements CustomEventBanner {

    private final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Stored before the key check, so both the invalid-key branch and the Ogury callbacks report
     * to the listener of the most recent request.
     */
    private CustomEventBannerListener mAdmobListener;
    private OguryBannerAdView adView;

    public TTPOguryCustomAdapterBanners() {}

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener,
        String serverParameter, AdSize adSize, MediationAdRequest request, Bundle bundle) {

        final TTPOgurySDKWrapper.OguryKeys oguryKeys = TTPOgurySDKWrapper.getInstance()
            .parseOguryKeys(serverParameter);
        this.mAdmobListener = customEventBannerListener;

        if (oguryKeys.valid) {

            TTPOgurySDKWrapper.getInstance().initSdk(context, oguryKeys.assetKey);

            adView = new OguryBannerAdView(context);

            adView.setAdUnit(oguryKeys.adUnitId);
            // The banner is always the 320x50 small size; the adSize argument from AdMob is not
            // read.
            adView.setAdSize(OguryBannerAdSize.SMALL_BANNER_320x50);
            // The view fills its parent's width and takes the banner's own height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            adView.setLayoutParams(params);

            adView.setListener(new OguryBannerAdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i(LOG_TAG, "onAdLoaded");
                    // AdMob receives the Ogury view itself to place on screen.
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdLoaded(adView);
                }

                @Override
                public void onAdDisplayed() {
                    // Display is only logged; AdMob is not told about it.
                    Log.i(LOG_TAG, "onAdDisplayed");
                }

                @Override
                public void onAdClicked() {
                    Log.i(LOG_TAG, "onAdClicked");
                    // One Ogury click reaches AdMob as three events, in this order: clicked,
                    // opened, left application.
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdClicked();
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdOpened();
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdLeftApplication();

                }

                @Override
                public void onAdClosed() {
                    Log.i(LOG_TAG, "onAdClosed");
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdClosed();
                }

                @Override
                public void onAdError(OguryError error) {
                    Log.i(LOG_TAG, "onAdError: " + error.getMessage());
                    // The shared wrapper converts the Ogury error; every Ogury error is reported
                    // as a load failure.
                    TTPOguryCustomAdapterBanners.this.mAdmobListener.onAdFailedToLoad(
                        TTPOgurySDKWrapper.toAdMobError(error, LOG_TAG));

                }
            });

            adView.loadAd();
        } else {
            Log.e(LOG_TAG, "Not able to parse optional param for Ogury keys. "
                + "will not request banners");
            // Fails with code 8 and the same text as the log line; no new Ogury view is created on
            // this path.
            mAdmobListener.onAdFailedToLoad(new AdError(8,
                "Not able to parse optional param for Ogury keys. "
                    + "will not request banners",
                LOG_TAG));
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null until a request passes the key check.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onResume() {

    }
}

/*
 * Adapts a banner from the TikTok SDK wrapper to an AdMob custom event banner. requestBannerAd
 * parses keys from the server parameter, initializes the SDK and asks for an express ad sized to
 * the AdMob slot. The first ad returned gets the interaction listener and a dislike callback, then
 * is rendered. AdMob hears onAdLoaded only once rendering succeeds, and every failure path reports
 * onAdFailedToLoad. All callbacks share the listener and context saved by requestBannerAd, so that
 * call must come first.
 */
package com.privotec.ttplugins.admobcustomadapters.tiktokcustomadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.util.List;

public class TTPTikTokCustomAdapterBanners implements CustomEventBanner {
    private static final String TAG = TTPTikTokCustomAdapterBanners.class.getSimpleName();
    /**
     * The ad taken from the last successful load, released by onDestroy.
     */
    private TTNativeExpressAd mTTNativeExpressAd;
    private Context mContext;
    private CustomEventBannerListener mAdmobListener;

    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle bundle) {
        Log.v(TAG, "requestBannerAd:: " + serverParameter);
        mAdmobListener = customEventBannerListener;
        mContext = context;

        // Keys come from the AdMob server parameter string, and both SDK init and the load depend
        // on them being valid.
        TTPTikTokSdkWrapper.TikTokKeys keys = TTPTikTokSdkWrapper.getInstance().parseTikTokKeys(serverParameter);
        if (keys.valid) {
            TTPTikTokSdkWrapper.getInstance().initSdk(context, keys.appId, keys.appName);
            // The AdMob slot's width and height are passed through so the express ad matches the
            // requested banner size.
            TTPTikTokSdkWrapper.getInstance().loadBannersAd(keys.placementId, size.getWidth(), size.getHeight(), new TTPTikTokSdkWrapper.BannersListener() {
                @Override
                public void onError(int code, String message) {
                    // SDK load error codes are forwarded to AdMob unchanged.
                    mAdmobListener.onAdFailedToLoad(code);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.v(TAG, "onNativeExpressAdLoad");
                    // A null or empty list is no fill: AdMob gets load failure code 3.
                    if (ads == null || ads.size() == 0) {
                        Log.v(TAG, "onNativeExpressAdLoad:ads == null || ads.size() == 0");
                        mAdmobListener.onAdFailedToLoad(3);
                        return;
                    }
                    // Only the first ad is used, and any others in the list are ignored.
                    mTTNativeExpressAd = ads.get(0);
                    mTTNativeExpressAd.setExpressInteractionListener(mExpressAdInteractionListener);
                    bindDislike(mTTNativeExpressAd);
                    // Load success is not reported here: rendering ends in onRenderSuccess or
                    // onRenderFail, and those tell AdMob.
                    mTTNativeExpressAd.render();
                }
            });

        } else {
            Log.e(TAG, "not able to parse optional param for Tik Tok keys. will not request interstitial");
            mAdmobListener.onAdFailedToLoad(0);
        }
    }

    /**
     * Maps express ad events to AdMob banner events: a show becomes onAdOpened, and a render
     * failure becomes a load failure carrying the SDK code.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            Log.v(TAG, "onAdClicked");
            if (mAdmobListener != null) {
                mAdmobListener.onAdClicked();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.v(TAG, "onAdShow");
            if (mAdmobListener != null) {
                mAdmobListener.onAdOpened();
            }
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            Log.e(TAG, " onBannerFailed::code:" + code + "," + message);
            if (mAdmobListener != null) {
                mAdmobListener.onAdFailedToLoad(code);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Log.v(TAG, "onRenderSuccess");
            if (mAdmobListener != null) {
                // The rendered view is what AdMob places in the banner slot.
                mAdmobListener.onAdLoaded(view);
            }
        }
    };

    @Override
    public void onDestroy() {
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * The context saved by requestBannerAd must be an Activity, or the cast throws
     * ClassCastException. Choosing a dislike reason tells AdMob the ad closed, while cancel and
     * refuse do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            public void onSelected(int position, String value) {
                Log.v(TAG, " onSelected::" + position);
                mAdmobListener.onAdClosed();
            }

            @Override
            public void onCancel() {
            }

            public void onRefuse() {
            }
        });
    }
}

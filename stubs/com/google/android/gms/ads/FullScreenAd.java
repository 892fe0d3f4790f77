// Stand-in for the Google Mobile Ads SDK, not the SDK itself: written from this project's callers.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * What the stand-in's InterstitialAd and RewardedAd share. An ad unit id in AdMob's form loads an
 * ad that the AdMob network itself served; a show plays as if the person watched it through and
 * closed it.
 */
public abstract class FullScreenAd {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    private static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    private static final String DOMAIN = "com.google.android.gms.ads";

    private final ResponseInfo responseInfo = new ResponseInfo(ADMOB_ADAPTER,
            Collections.singletonList(new AdapterResponseInfo(ADMOB_ADAPTER)));
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    /** Answers on the main thread, as the SDK does: onLoaded for a valid id, else onFailed. */
    protected static void load(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
                onLoaded.run();
            } else {
                onFailed.accept(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, DOMAIN));
            }
        });
    }

    /** reward, when not null, runs after the paid event and before the dismissal. */
    protected void show(Activity activity, Runnable reward) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(4, "The activity is finishing or destroyed.", DOMAIN));
            }
            return;
        }
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0));
        }
        if (reward != null) {
            reward.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}

package com.privotec.ttplugins.tt_plugins_rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_rewardedads.callbacks.TTPRewardedAdShowCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTPRewardedVideoAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private TTPRewardedVideoAd ad;

    private final TTPRewardedAdLoadCallback loadCallback = new TTPRewardedAdLoadCallback() {
        public void onRequest() {
            events.add("request " + ad.caching());
        }

        public void onAdLoaded(RewardedAd rewardedAd, String network) {
            events.add("loaded " + network + " cached=" + ad.cached() + " " + ad.getAdId());
        }

        public void onAdFailedToLoad(LoadAdError adError, String network) {
            events.add("failed " + adError.getCode() + " " + network);
        }
    };

    private final TTPRewardedAdShowCallback showCallback = new TTPRewardedAdShowCallback() {
        public void onPaidEvent(AdValue adValue, String network) {
            events.add("paid " + network);
        }

        public void onAdFailedToShowFullScreenContent(String network, String adId, AdError adError) {
            events.add("failed to show " + network + " " + adId);
        }

        public void onAdShowedFullScreenContent(String network, String adId) {
            events.add("showed " + network + " " + adId + " visible=" + ad.isViewVisible());
        }

        public void onAdDismissedFullScreenContent(String network, String adId) {
            events.add("dismissed " + network + " " + adId + " notCached=" + ad.notCached());
        }
    };

    private void cache(String key) {
        ad = new TTPRewardedVideoAd(key, activity);
        ad.cacheAdIfNeeded(loadCallback, showCallback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show() {
        ad.show((rewardItem, network) ->
                events.add("reward " + rewardItem.getType() + " " + rewardItem.getAmount() + " " + network));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThenShowsWithOneAdIdAndTheReward() {
        cache("ca-app-pub-3940256099942544/5224354917");
        String id = ad.getAdId();
        show();

        assertEquals(Arrays.asList("request true", "loaded admob-admob cached=true " + id,
                "showed admob-admob " + id + " visible=true", "paid admob-admob",
                "reward coins 10 admob-admob", "dismissed admob-admob " + id + " notCached=true"), events);
    }

    @Test
    public void failedLoadReportsUnknownNetworkAndIsAskedAgain() {
        cache("ca-app-pub-123");
        ad.cacheAdIfNeeded(loadCallback, showCallback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request true", "failed 1 admob-unknown",
                "request true", "failed 1 admob-unknown"), events);
    }

    @Test
    public void emptyOrDisabledKeyMakesNoRequest() {
        cache(null);
        cache("disable");
        assertEquals(0, events.size());
    }

    @Test
    public void showOnFinishingActivityReportsTheFailureAndDropsTheAd() {
        cache("ca-app-pub-3940256099942544/5224354917");
        activity.finish();
        show();

        assertEquals("failed to show admob-admob " + ad.getAdId(), events.get(2));
        assertTrue(ad.notCached());
    }
}

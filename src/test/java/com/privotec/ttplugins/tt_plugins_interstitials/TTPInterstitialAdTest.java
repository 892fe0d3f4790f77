package com.privotec.ttplugins.tt_plugins_interstitials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdLoadCallback;
import com.privotec.ttplugins.tt_plugins_interstitials.callbacks.TTPInterstitialAdShowCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTPInterstitialAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private TTPInterstitialAd ad;

    private final TTPInterstitialAdLoadCallback loadCallback = new TTPInterstitialAdLoadCallback() {
        public void onRequest() {
            events.add("request " + ad.getStatus());
        }

        public void onAdLoaded(InterstitialAd interstitialAd, String network) {
            events.add("loaded " + network + " ready=" + ad.isReady());
        }

        public void onAdFailedToLoad(LoadAdError adError, String network) {
            events.add("failed " + adError.getCode() + " " + network + " " + ad.getStatus());
        }
    };

    private final TTPInterstitialAdShowCallback showCallback = new TTPInterstitialAdShowCallback() {
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            events.add("failed to show " + ad.getStatus());
        }

        public void onAdShowedFullScreenContent(String network) {
            events.add("showed " + network + " " + ad.getStatus());
        }

        public void onAdDismissedFullScreenContent(String network) {
            events.add("dismissed " + network + " " + ad.getStatus());
        }

        public void onAdImpression(String network) {
            events.add("impression " + network);
        }

        public void onAdClicked(String network) {
            events.add("clicked " + network);
        }

        public void onPaidEvent(AdValue adValue, String network) {
            events.add("paid " + network);
        }
    };

    private void cache(String key) {
        ad = new TTPInterstitialAd(key, activity);
        ad.cacheAdIfNeeded(loadCallback, showCallback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThenShowsWithTheNetworkName() {
        cache("ca-app-pub-3940256099942544/1033173712");
        assertTrue(ad.isReady());
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request Caching", "loaded admob-admob ready=true",
                "showed admob-admob Showing", "impression admob-admob", "paid admob-admob",
                "dismissed admob-admob NotCached"), events);
        assertFalse(ad.isLoaded());
    }

    @Test
    public void failedLoadReportsUnknownNetworkAndIsAskedAgain() {
        cache("not-an-ad-unit");
        ad.cacheAdIfNeeded(loadCallback, showCallback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request Caching", "failed 1 admob-unknown NotCached",
                "request Caching", "failed 1 admob-unknown NotCached"), events);
        assertTrue(ad.canShowWithoutInternetConnection());
    }

    @Test
    public void emptyKeyMakesNoRequest() {
        cache("");
        assertEquals(0, events.size());
    }

    @Test
    public void showOnFinishingActivityReportsTheFailure() {
        cache("ca-app-pub-3940256099942544/1033173712");
        activity.finish();
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("failed to show NotCached", events.get(events.size() - 1));
        assertFalse(ad.isReady());
    }
}

/*
 * Robolectric tests for TTPRewardedVideoAd. They load and show a rewarded ad and record each
 * callback together with the ad's caching, cached and view-visible flags at that moment. The
 * checks cover the rewarded sequence, a cache request made while an ad is showing, failed loads,
 * null or disabled keys, and showing on a finishing activity.
 */
package com.privotec.ttplugins.tt_plugins_rewardedads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privotec.ttplugins.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TTPRewardedVideoAdTest {
    private static final String AD_UNIT = "ca-app-pub-3940256099942544/5224354917";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private TTPRewardedVideoAd ad;

    /** Each event with whether the ad was caching, cached or showing then. */
    private final AdEvents events = new AdEvents() {
        @Override
        public boolean add(String event) {
            // Appends three booleans in the order caching, cached, visible. For example, "request:
            // true false false" means the load is in flight and nothing is cached or shown.
            return super.add(event + ": " + ad.caching() + " " + ad.cached() + " " + ad.isViewVisible());
        }
    };

    private void cache(String key) {
        ad = new TTPRewardedVideoAd(key, activity);
        ad.cacheAdIfNeeded(events, events);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show() {
        ad.show(events);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThenShowsWithOneAdIdAndTheReward() {
        cache(AD_UNIT);
        // Read before showing because the showed and dismissed events carry this id, and both must
        // match it.
        String id = ad.getAdId();
        show();

        // The flags move from caching, to cached, to visible while shown, and end all false after
        // dismissal, when notCached holds.
        assertEquals(Arrays.asList("request: true false false", "loaded admob-admob: false true false",
                "showed admob-admob " + id + ": false false true",
                "paid 0 micros USD (precision 0) admob-admob: false false true",
                "reward coins 10 admob-admob: false false true",
                "dismissed admob-admob " + id + ": false false false"), events);
        assertTrue(ad.notCached());
    }

    @Test
    public void cachingWhileShowingWaitsForTheDismissal() {
        ad = new TTPRewardedVideoAd(AD_UNIT, activity);
        // This recorder has no status suffix. Its only change is a cacheAdIfNeeded call from
        // inside the showed callback.
        AdEvents game = new AdEvents() {
            @Override
            public void onAdShowedFullScreenContent(String network, String adId) {
                super.onAdShowedFullScreenContent(network, adId);
                ad.cacheAdIfNeeded(this, this);
            }
        };
        ad.cacheAdIfNeeded(game, game);
        shadowOf(Looper.getMainLooper()).idle();
        String id = ad.getAdId();
        ad.show(game);
        shadowOf(Looper.getMainLooper()).idle();

        // The cache call made while showing adds no "request" anywhere in these six events, either
        // during the show or after dismissal.
        assertEquals(Arrays.asList("request", "loaded admob-admob", "showed admob-admob " + id,
                "paid 0 micros USD (precision 0) admob-admob", "reward coins 10 admob-admob",
                "dismissed admob-admob " + id), game);
    }

    @Test
    public void failedLoadReportsUnknownNetworkAndIsAskedAgain() {
        // This unit fails to load with code 1, and the network name falls back to admob-unknown.
        cache("ca-app-pub-123");
        ad.cacheAdIfNeeded(events, events);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request: true false false", "failed 1 admob-unknown: false false false",
                "request: true false false", "failed 1 admob-unknown: false false false"), events);
    }

    @Test
    public void emptyOrDisabledKeyMakesNoRequest() {
        // Null and "disable" both produce zero events. Each call replaces ad, so the recorder
        // reads flags from whichever ad is current.
        cache(null);
        cache("disable");
        assertEquals(0, events.size());
    }

    @Test
    public void showOnFinishingActivityReportsTheFailureAndDropsTheAd() {
        cache(AD_UNIT);
        activity.finish();
        show();

        // The third event: showing on a finishing activity fails with code 4, naming the network
        // and the ad id, and the ad is then dropped.
        assertEquals("failed to show 4 admob-admob " + ad.getAdId() + ": false false false", events.get(2));
        assertTrue(ad.notCached());
    }
}

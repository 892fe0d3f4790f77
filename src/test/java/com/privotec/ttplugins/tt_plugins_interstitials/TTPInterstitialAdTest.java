/*
 * Robolectric tests for TTPInterstitialAd's cache-and-show cycle. The recorder stamps every event
 * with the ad's status at that moment, so each expected string checks both the callback and the
 * state it happened in. Main-looper idling after each call lets posted load and show callbacks run
 * before the assertions.
 */
package com.privotec.ttplugins.tt_plugins_interstitials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class TTPInterstitialAdTest {
    /**
     * A unit the tests expect to load and show; "not-an-ad-unit" is used for the failing path.
     */
    private static final String AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by cache() before any event arrives; the recorder reads its status on every add.
     */
    private TTPInterstitialAd ad;

    /** Each event with the status it came with. */
    private final AdEvents events = new AdEvents() {
        @Override
        public boolean add(String event) {
            // Gives strings such as "loaded admob-admob: Cached", showing the transitions Caching,
            // Cached, Showing, then NotCached after dismissal.
            return super.add(event + ": " + ad.getStatus());
        }
    };

    private void cache(String key) {
        ad = new TTPInterstitialAd(key, activity);
        // The same recorder is passed for both listener parameters.
        ad.cacheAdIfNeeded(events, events);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThenShowsWithTheNetworkName() {
        cache(AD_UNIT);
        assertTrue(ad.isReady());
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request: Caching", "loaded admob-admob: Cached",
                "showed admob-admob: Showing", "impression admob-admob: Showing",
                "paid 0 micros USD (precision 0) admob-admob: Showing",
                "dismissed admob-admob: NotCached"), events);
        assertFalse(ad.isLoaded());
    }

    @Test
    public void failedLoadReportsUnknownNetworkAndIsAskedAgain() {
        cache("not-an-ad-unit");
        // After a failed load, a second cacheAdIfNeeded must send a fresh request, giving four
        // events in total.
        ad.cacheAdIfNeeded(events, events);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("request: Caching", "failed 1 admob-unknown: NotCached",
                "request: Caching", "failed 1 admob-unknown: NotCached"), events);
        // Checked on the ad as left by the two failed loads.
        assertTrue(ad.canShowWithoutInternetConnection());
    }

    @Test
    public void emptyKeyMakesNoRequest() {
        // An empty key produces no events at all, not even "request".
        cache("");
        assertEquals(0, events.size());
    }

    @Test
    public void showOnFinishingActivityReportsTheFailureAndLoadsAgain() {
        cache(AD_UNIT);
        activity.finish();
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The third event: after request and loaded, showing on a finishing activity fails with
        // code 4 and the status drops to NotCached.
        assertEquals("failed to show 4: NotCached", events.get(2));
        assertFalse(ad.isReady());
        // A failed show does not block caching again: the next cacheAdIfNeeded loads, and isReady
        // turns true.
        ad.cacheAdIfNeeded(events, events);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isReady());
    }
}

/*
 * Robolectric tests for the house interstitial and house rewarded AdMob adapters. Both show their
 * creative through TTPHouseInterstitialFactory, which is given the test Activity before each test.
 * Each test taps the creative, then its Close button, and checks the recorded callbacks in order.
 */
package com.privotec.ttplugins.ttpcore.common.houseinterstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.privotec.ttplugins.AdEvents;
import com.privotec.ttplugins.tt_plugins_interstitials.TTPHouseInterstitialAdmobAdapter;
import com.privotec.ttplugins.tt_plugins_rewardedads.TTPHouseRVAdmobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TTPHouseAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdEvents events = new AdEvents();

    @Before
    public void setActivity() {
        // Runs before every test, so the factory holds the current test's Activity before any
        // adapter loads or shows.
        TTPHouseInterstitialFactory.getInstance().setActivity(activity);
    }

    /** Checks that the house ad is on screen, then taps the creative and Close, as a person would. */
    private void tapCreativeThenClose() {
        ViewGroup creative = AdEvents.houseAdOnScreen();
        creative.performClick();
        // The creative's first child is expected to be a Close button.
        Button close = (Button) creative.getChildAt(0);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // Lets callbacks posted to the main looper by the close tap run, so "closed" is recorded
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customEventLoadsShowsAndReportsClickAndClose() {
        TTPHouseInterstitialAdmobAdapter adapter = new TTPHouseInterstitialAdmobAdapter();
        // The house adapter loads with null keys and an empty bundle, unlike the Ogury adapters,
        // which fail with code 8.
        adapter.requestInterstitialAd(activity, events, null, null, new Bundle());
        adapter.showInterstitial();
        tapCreativeThenClose();

        assertEquals(Arrays.asList("loaded", "opened", "clicked", "closed"), events);
    }

    @Test
    public void rewardedAdapterLoadsShowsAndRewardsOnClose() {
        TTPHouseRVAdmobAdapter adapter = new TTPHouseRVAdmobAdapter();
        adapter.initialize(activity, () -> events.add("initialized"), Collections.emptyList());
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, new Bundle()), events);
        adapter.showAd(activity);
        tapCreativeThenClose();

        // The reward, "houseInter" with amount 0, arrives after video complete and just before
        // closed, so it is granted on close rather than on click.
        assertEquals(Arrays.asList("initialized", "success", "opened", "video start", "impression",
                "clicked", "video complete", "reward houseInter 0", "closed"), events);
    }
}

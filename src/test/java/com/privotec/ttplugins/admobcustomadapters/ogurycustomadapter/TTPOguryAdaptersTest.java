/*
 * Robolectric tests that drive the Ogury banner, interstitial and rewarded custom adapters, and
 * the key parser, against a fresh Activity. Each test records adapter callbacks into one AdEvents
 * recorder and compares them, in order, with a list of expected strings. The load calls take the
 * Ogury keys either as a JSON string argument or, for the rewarded adapter, inside the "parameter"
 * server parameter, so the same KEYS string serves every adapter.
 */
package com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.privotec.ttplugins.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TTPOguryAdaptersTest {
    /**
     * Holds both fields the parser requires, so parseOguryKeys reports it valid with assetKey
     * "OGY-1234" and adUnitId "unit-1".
     */
    private static final String KEYS = "{\"assetKey\": \"OGY-1234\", \"adUnitId\": \"unit-1\"}";
    /**
     * JUnit builds a new test instance for each method, so every test gets its own Activity and an
     * empty recorder.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdEvents events = new AdEvents();

    @Test
    public void bannerLoadsAndReportsATapAsClickOpenAndLeave() {
        new TTPOguryCustomAdapterBanners().requestBannerAd(activity, events, KEYS, new AdSize(320, 50), null, new Bundle());
        // Puts the loaded banner view into the activity before the tap, the way an app would show
        // it.
        activity.setContentView(events.bannerView);
        events.bannerView.performClick();

        // One tap is expected to yield three callbacks in this exact order: clicked, opened, left
        // application.
        assertEquals(Arrays.asList("loaded with view", "clicked", "opened", "left application"), events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        TTPOguryCustomAdapterInterstitials adapter = new TTPOguryCustomAdapterInterstitials();
        adapter.requestInterstitialAd(activity, events, KEYS, null, new Bundle());
        // The looper is not idled here, so opened and closed must be recorded during this call for
        // the assertion to pass.
        adapter.showInterstitial();

        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
    }

    @Test
    public void interstitialEventsAfterDestroyGoNowhere() {
        TTPOguryCustomAdapterInterstitials adapter = new TTPOguryCustomAdapterInterstitials();
        adapter.requestInterstitialAd(activity, events, KEYS, null, new Bundle());
        adapter.onDestroy();
        // Two shows after onDestroy check that neither the first nor a repeated show reaches the
        // listener; only the earlier "loaded" remains.
        adapter.showInterstitial();
        adapter.showInterstitial();

        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void rewardedAdLoadsShowsAndRewards() {
        TTPOguryCustomAdapterRewardedAd adapter = new TTPOguryCustomAdapterRewardedAd();
        // The completion callback is recorded as "initialized", so the expected list shows it
        // finishing before the load.
        adapter.initialize(activity, () -> events.add("initialized"), Collections.emptyList());
        Bundle serverParameters = new Bundle();
        // The rewarded adapter reads its keys from the "parameter" entry, not from a direct
        // argument.
        serverParameters.putString("parameter", KEYS);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters), events);
        events.rewardedAd.showAd(activity);
        // The second show must fail with 2002 rather than reward again: 10 coins come only from
        // the first show.
        events.rewardedAd.showAd(activity);

        assertEquals(Arrays.asList("initialized", "success", "opened", "video start", "impression",
                "reward coins 10", "closed", "video complete", "failed to show 2002"), events);
        assertEquals("5.2.2", adapter.getVersionInfo().toString());
        assertEquals("5.6.1", adapter.getSDKVersionInfo().toString());
    }

    @Test
    public void invalidKeysFailEveryAdWithCode8() {
        // "{}", null and "not json" each lack usable keys. Banner and interstitial report them as
        // "failed 8" and rewarded as "failure 8".
        new TTPOguryCustomAdapterBanners().requestBannerAd(activity, events, "{}", new AdSize(320, 50), null, new Bundle());
        new TTPOguryCustomAdapterInterstitials().requestInterstitialAd(activity, events, null, null, new Bundle());
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "not json");
        new TTPOguryCustomAdapterRewardedAd().loadRewardedAd(
                new MediationRewardedAdConfiguration(activity, serverParameters), events);

        assertEquals(Arrays.asList("failed 8", "failed 8", "failure 8"), events);
    }

    @Test
    public void parsesKeysOnlyWhenBothAreThere() {
        TTPOgurySDKWrapper wrapper = TTPOgurySDKWrapper.getInstance();
        TTPOgurySDKWrapper.OguryKeys keys = wrapper.parseOguryKeys(KEYS);
        assertTrue(keys.valid);
        assertEquals("OGY-1234", keys.assetKey);
        assertEquals("unit-1", keys.adUnitId);

        // Null, non-JSON, a missing adUnitId and an empty assetKey must each give valid == false.
        assertFalse(wrapper.parseOguryKeys(null).valid);
        assertFalse(wrapper.parseOguryKeys("not json").valid);
        assertFalse(wrapper.parseOguryKeys("{\"assetKey\": \"OGY-1234\"}").valid);
        assertFalse(wrapper.parseOguryKeys("{\"assetKey\": \"\", \"adUnitId\": \"unit-1\"}").valid);
    }
}

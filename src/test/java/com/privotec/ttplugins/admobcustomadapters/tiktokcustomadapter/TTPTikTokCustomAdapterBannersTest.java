/*
 * Robolectric tests for the TikTok banner custom adapter and its key parser. The adapter is
 * exercised against the stub TikTok SDK, whose express ad renders a coloured view with a Close
 * button as its first child. Callbacks are recorded into an AdEvents recorder and compared in
 * order.
 */
package com.privotec.ttplugins.admobcustomadapters.tiktokcustomadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.gms.ads.AdSize;
import com.privotec.ttplugins.AdEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TTPTikTokCustomAdapterBannersTest {
    /**
     * Has all three keys the parser requires: appId, appName and placementId.
     */
    private static final String KEYS = "{\"appId\": \"8025677\", \"appName\": \"Game\", \"placementId\": \"980088188\"}";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdEvents events = new AdEvents();

    @Test
    public void loadsTheRenderedBannerAndReportsTapAndClose() {
        new TTPTikTokCustomAdapterBanners().requestBannerAd(activity, events, KEYS, new AdSize(320, 50), null, new Bundle());
        // Attaching the view matters: the stub ad calls onAdShow when its view is attached, which
        // fits "opened" being recorded before "clicked".
        activity.setContentView(events.bannerView);
        events.bannerView.performClick();
        // The stub puts the Close button at index 0. Tapping it fires the dislike callback,
        // expected here as "closed".
        Button close = (Button) ((ViewGroup) events.bannerView).getChildAt(0);
        assertEquals("Close", close.getText().toString());
        close.performClick();

        assertEquals(Arrays.asList("loaded with view", "opened", "clicked", "closed"), events);
    }

    @Test
    public void failsOnAnEmptySizeAndOnInvalidKeys() {
        // A 0x0 size reaches the stub's render check and fails with RENDER_FAIL_SIZE (107). The
        // "{}" keys fail earlier, with code 0.
        new TTPTikTokCustomAdapterBanners().requestBannerAd(activity, events, KEYS, new AdSize(0, 0), null, new Bundle());
        new TTPTikTokCustomAdapterBanners().requestBannerAd(activity, events, "{}", new AdSize(320, 50), null, new Bundle());

        assertEquals(Arrays.asList("failed " + TTNativeExpressAd.RENDER_FAIL_SIZE, "failed 0"), events);
    }

    @Test
    public void parsesKeysOnlyWhenAllThreeAreThere() {
        TTPTikTokSdkWrapper wrapper = TTPTikTokSdkWrapper.getInstance();
        TTPTikTokSdkWrapper.TikTokKeys keys = wrapper.parseTikTokKeys(KEYS);
        assertTrue(keys.valid);
        assertEquals("8025677", keys.appId);
        assertEquals("Game", keys.appName);
        assertEquals("980088188", keys.placementId);

        assertFalse(wrapper.parseTikTokKeys(null).valid);
        // "[]" is valid JSON but not an object, so it must still be rejected. So must a missing
        // placementId and an empty appName.
        assertFalse(wrapper.parseTikTokKeys("[]").valid);
        assertFalse(wrapper.parseTikTokKeys("{\"appId\": \"8025677\", \"appName\": \"Game\"}").valid);
        assertFalse(wrapper.parseTikTokKeys("{\"appId\": \"8025677\", \"appName\": \"\", \"placementId\": \"980088188\"}").valid);
    }
}

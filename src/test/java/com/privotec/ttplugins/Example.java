/*
 * Runs each ad path once under Robolectric and prints every callback, acting in turn as the game,
 * as AdMob calling each adapter, and as a person tapping. Each stage makes a fresh printing
 * AdEvents, so every printed line starts with the stage that received it. The house interstitial
 * factory gets the Activity first, because the interstitials it makes take their Activity from it.
 * After most steps the main looper is idled, so queued main-thread callbacks run before the next
 * step.
 */
package com.privotec.ttplugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter.TTPOguryCustomAdapterBanners;
import com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter.TTPOguryCustomAdapterInterstitials;
import com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter.TTPOguryCustomAdapterRewardedAd;
import com.privotec.ttplugins.admobcustomadapters.tiktokcustomadapter.TTPTikTokCustomAdapterBanners;
import com.privotec.ttplugins.tt_plugins_interstitials.TTPHouseInterstitialAdmobAdapter;
import com.privotec.ttplugins.tt_plugins_interstitials.TTPInterstitialAd;
import com.privotec.ttplugins.tt_plugins_rewardedads.TTPHouseRVAdmobAdapter;
import com.privotec.ttplugins.tt_plugins_rewardedads.TTPRewardedVideoAd;
import com.privotec.ttplugins.ttpcore.common.houseinterstitial.TTPHouseInterstitialFactory;
import com.qq.e.comm.plugin.image.ImageExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The example, run under Robolectric: mvn -q test -Dtest=Example. It does the hosts' part: the
 * game's (an Activity, the ad wrappers with their keys, load, show), AdMob's (each adapter created
 * and called as AdMob calls it) and a person's taps, and prints each callback as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Keys as AdMob passes them in the server parameter; parseOguryKeys marks them valid only when
     * assetKey and adUnitId are both non-empty.
     */
    private static final String OGURY_KEYS = "{\"assetKey\": \"OGY-1234\", \"adUnitId\": \"unit-1\"}";
    /**
     * All three keys are set, as parseTikTokKeys requires before it marks them valid.
     */
    private static final String TIKTOK_KEYS = "{\"appId\": \"8025677\", \"appName\": \"Game\", \"placementId\": \"980088188\"}";

    /**
     * setup() takes the Activity through create, start and resume, so dialogs and content views
     * can attach to it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each event is printed with the given prefix as it is recorded, e.g. "ogury banner: loaded
     * with view".
     */
    private static AdEvents printing(String who) {
        return new AdEvents() {
            @Override
            public boolean add(String event) {
                System.out.println(who + ": " + event);
                // Still adds the event, so the list keeps it as well as printing it.
                return super.add(event);
            }
        };
    }

    /**
     * Under Robolectric, tasks posted to the main looper run only when it is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // This has to come before any house ad, because the factory passes its current Activity to
        // each interstitial it creates.
        TTPHouseInterstitialFactory.getInstance().setActivity(activity);

        // The game: an interstitial and a rewarded ad, each loaded, then shown once ready.
        AdEvents game = printing("game interstitial");
        TTPInterstitialAd interstitial = new TTPInterstitialAd("ca-app-pub-3940256099942544/1033173712", activity);
        // The same AdEvents receives both the load events and the show events.
        interstitial.cacheAdIfNeeded(game, game);
        idle();
        // The ad is shown only if the load finished during the idle above; otherwise this stage
        // prints only its load events.
        if (interstitial.isReady()) {
            interstitial.show();
            idle();
        }
        // A new printer, so rewarded events are printed under their own prefix.
        game = printing("game rewarded");
        TTPRewardedVideoAd rewarded = new TTPRewardedVideoAd("ca-app-pub-3940256099942544/5224354917", activity);
        rewarded.cacheAdIfNeeded(game, game);
        idle();
        if (rewarded.cached()) {
            rewarded.show(game);
            idle();
        }

        // AdMob: the house interstitial as a custom event and as a rewarded adapter; a person taps
        // the creative, then Close.
        AdEvents admob = printing("house custom event");
        TTPHouseInterstitialAdmobAdapter house = new TTPHouseInterstitialAdmobAdapter();
        house.requestInterstitialAd(activity, admob, null, null, new Bundle());
        house.showInterstitial();
        tapHouseAdThenClose();
        admob = printing("house rewarded");
        TTPHouseRVAdmobAdapter houseRewarded = new TTPHouseRVAdmobAdapter();
        // The initialization callback just prints a line, and the list of mediation configurations
        // is empty.
        houseRewarded.initialize(activity, () -> System.out.println("house rewarded: initialized"), Collections.emptyList());
        houseRewarded.loadRewardedAd(new MediationRewardedAdConfiguration(activity, new Bundle()), admob);
        // rewardedAd is set only if that load called onSuccess; until then it is null.
        admob.rewardedAd.showAd(activity);
        tapHouseAdThenClose();

        // AdMob: Ogury's banner (put on screen, then tapped), interstitial and rewarded ad.
        admob = printing("ogury banner");
        // AdSize 320x50. bannerView is filled only when the adapter calls onAdLoaded(View).
        new TTPOguryCustomAdapterBanners().requestBannerAd(activity, admob, OGURY_KEYS, new AdSize(320, 50), null, new Bundle());
        // Attaching the banner to the Activity gives it a window before the tap.
        activity.setContentView(admob.bannerView);
        admob.bannerView.performClick();
        admob = printing("ogury interstitial");
        TTPOguryCustomAdapterInterstitials oguryInterstitial = new TTPOguryCustomAdapterInterstitials();
        oguryInterstitial.requestInterstitialAd(activity, admob, OGURY_KEYS, null, new Bundle());
        oguryInterstitial.showInterstitial();
        admob = printing("ogury rewarded");
        TTPOguryCustomAdapterRewardedAd oguryRewarded = new TTPOguryCustomAdapterRewardedAd();
        // Prints the adapter and SDK versions before the load.
        System.out.println("ogury rewarded: adapter " + oguryRewarded.getVersionInfo() + ", SDK " + oguryRewarded.getSDKVersionInfo());
        Bundle serverParameters = new Bundle();
        // For the rewarded API the keys come under "parameter" in a Bundle, where the custom-event
        // adapters take them as a plain string argument.
        serverParameters.putString("parameter", OGURY_KEYS);
        oguryRewarded.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters), admob);
        admob.rewardedAd.showAd(activity);

        // AdMob: TikTok's banner, put on screen, tapped, then closed.
        admob = printing("tiktok banner");
        // The same request as the Ogury banner, but with TikTok's three keys.
        new TTPTikTokCustomAdapterBanners().requestBannerAd(activity, admob, TIKTOK_KEYS, new AdSize(320, 50), null, new Bundle());
        activity.setContentView(admob.bannerView);
        admob.bannerView.performClick();
        ((ViewGroup) admob.bannerView).getChildAt(0).performClick();

        // Runs the image loading example last, on the same Activity.
        ImageExample.run(activity);
    }

    private static void tapHouseAdThenClose() {
        // Idles first and finds the creative of the dialog that is open now; it is null if no
        // house ad is showing.
        ViewGroup creative = AdEvents.houseAdOnScreen();
        // A tap on the creative reports a click.
        creative.performClick();
        // Child 0 is the Close button, the only child the house ad adds to its creative, and
        // tapping it dismisses the dialog.
        creative.getChildAt(0).performClick();
        // Runs the posted dismiss, so the close event is recorded before the next stage begins.
        idle();
    }
}

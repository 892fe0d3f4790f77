/*
 * Holds one shared factory that stores the game's Activity and passes it to every house
 * interstitial it makes, so setActivity has to run before the first createHouseInterstitial.
 */
package com.privotec.ttplugins.ttpcore.common.houseinterstitial;

import android.app.Activity;

import com.privotec.ttplugins.ttpcore.interfaces.delegates.TTPHouseInterstitialListener;

/**
 * Makes house interstitials for the game's Activity, which the game sets at start.
 */
public class TTPHouseInterstitialFactory {
    private static final TTPHouseInterstitialFactory sInstance = new TTPHouseInterstitialFactory();
    private Activity mActivity;

    public static TTPHouseInterstitialFactory getInstance() {
        return sInstance;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * The Activity is read at creation, so a later setActivity does not change interstitials that
     * were already made.
     */
    public TTPHouseInterstitial createHouseInterstitial(TTPHouseInterstitialListener listener) {
        return new TTPHouseInterstitial(mActivity, listener);
    }
}

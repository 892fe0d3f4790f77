package com.privotec.ttplugins.ttpcore.interfaces.delegates;

/**
 * Events of a house interstitial, in the order a person sees them.
 */
public interface TTPHouseInterstitialListener {
    void onShown();

    void onClosed();

    void onClicked();
}

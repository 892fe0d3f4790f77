// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A banner: a placeholder of one solid colour, reported displayed once on screen. */
public class OguryBannerAdView extends FrameLayout {
    private OguryAd ad = new OguryAd(null);
    private OguryBannerAdListener listener;

    public OguryBannerAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        setOnClickListener(v -> {
            if (ad.isLoaded()) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdUnit(String adUnit) {
        ad = new OguryAd(adUnit);
        ad.setListener(listener);
    }

    public void setAdSize(OguryBannerAdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setListener(OguryBannerAdListener listener) {
        this.listener = listener;
        ad.setListener(listener);
    }

    public void loadAd() {
        ad.load();
    }

    public void destroy() {
        ad = new OguryAd(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.isLoaded()) {
            listener.onAdDisplayed();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK, not the SDK itself: written from this project's callers.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}

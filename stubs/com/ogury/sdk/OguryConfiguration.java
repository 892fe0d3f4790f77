// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.sdk;

import android.content.Context;

public class OguryConfiguration {
    final Context context;
    final String assetKey;

    public OguryConfiguration(Context context, String assetKey) {
        this.context = context;
        this.assetKey = assetKey;
    }
}

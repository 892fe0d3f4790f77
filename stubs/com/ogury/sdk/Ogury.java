// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.sdk;

import android.text.TextUtils;

public class Ogury {
    private static String sAssetKey;

    public static void start(OguryConfiguration configuration) {
        sAssetKey = configuration.assetKey;
    }

    /** Whether start was called with an asset key; the ads load only then. */
    public static boolean isStarted() {
        return !TextUtils.isEmpty(sAssetKey);
    }

    public static String getSdkVersion() {
        return "5.6.1";
    }
}

// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig sConfig;

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    static boolean isInitialized() {
        return sConfig != null && !TextUtils.isEmpty(sConfig.appId);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

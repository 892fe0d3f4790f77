// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /** context is the one the ads render in. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final String appName;

    public TTAdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }
}

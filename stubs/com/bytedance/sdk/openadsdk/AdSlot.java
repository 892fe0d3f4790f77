// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

/** One ad request: the placement's code id and the size, in pixels, the app accepts. */
public class AdSlot {
    final String codeId;
    final float width;
    final float height;

    public AdSlot(String codeId, float width, float height) {
        this.codeId = codeId;
        this.width = width;
        this.height = height;
    }
}

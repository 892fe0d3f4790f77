// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

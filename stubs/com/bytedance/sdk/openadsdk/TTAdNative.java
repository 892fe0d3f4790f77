// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!TTAdSdk.isInitialized()) {
            listener.onError(4000, "The SDK is not initialized.");
        } else if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(40004, "The code id is empty.");
        } else {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        }
    }
}

package com.privotec.ttplugins.admobcustomadapters.tiktokcustomadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner adapter's one way into the TikTok ads SDK: the keys from AdMob's server parameter,
 * the SDK's init and the banner request.
 */
public class TTPTikTokSdkWrapper {
    private static final String TAG = TTPTikTokSdkWrapper.class.getSimpleName();
    private static final TTPTikTokSdkWrapper sInstance = new TTPTikTokSdkWrapper();
    private Context mContext;

    public static class TikTokKeys {
        public boolean valid;
        public String appId;
        public String appName;
        public String placementId;
    }

    /** The SDK's express-ad load listener. */
    public interface BannersListener extends TTAdNative.NativeExpressAdListener {
    }

    public static TTPTikTokSdkWrapper getInstance() {
        return sInstance;
    }

    /**
     * Reads {"appId": "...", "appName": "...", "placementId": "..."}; the keys are valid when none
     * is missing or empty.
     */
    public TikTokKeys parseTikTokKeys(String serverParameter) {
        TikTokKeys keys = new TikTokKeys();
        if (serverParameter == null) {
            return keys;
        }
        try {
            JSONObject json = new JSONObject(serverParameter);
            keys.appId = json.optString("appId");
            keys.appName = json.optString("appName");
            keys.placementId = json.optString("placementId");
            keys.valid = !TextUtils.isEmpty(keys.appId) && !TextUtils.isEmpty(keys.appName)
                    && !TextUtils.isEmpty(keys.placementId);
        } catch (JSONException e) {
            Log.e(TAG, "parseTikTokKeys: " + e.getMessage());
        }
        return keys;
    }

    /** The context is kept: the banners render in it. */
    public void initSdk(Context context, String appId, String appName) {
        mContext = context;
        TTAdSdk.init(context, new TTAdConfig(appId, appName));
    }

    public void loadBannersAd(String placementId, int width, int height, BannersListener listener) {
        TTAdSdk.getAdManager().createAdNative(mContext)
                .loadBannerExpressAd(new AdSlot(placementId, width, height), listener);
    }
}

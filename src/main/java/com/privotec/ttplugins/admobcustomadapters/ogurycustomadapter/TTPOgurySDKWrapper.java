package com.privotec.ttplugins.admobcustomadapters.ogurycustomadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.ogury.core.OguryError;
import com.ogury.sdk.Ogury;
import com.ogury.sdk.OguryConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapters' one way into the Ogury SDK: the keys from AdMob's server parameter, the SDK's
 * start and version, and Ogury errors as AdMob errors.
 */
public class TTPOgurySDKWrapper {
    private static final String TAG = TTPOgurySDKWrapper.class.getSimpleName();
    private static final TTPOgurySDKWrapper sInstance = new TTPOgurySDKWrapper();

    public static class OguryKeys {
        public boolean valid;
        public String assetKey;
        public String adUnitId;
    }

    public static TTPOgurySDKWrapper getInstance() {
        return sInstance;
    }

    /**
     * Reads {"assetKey": "...", "adUnitId": "..."}; the keys are valid when both are there and not
     * empty.
     */
    public OguryKeys parseOguryKeys(String serverParameter) {
        OguryKeys keys = new OguryKeys();
        if (serverParameter == null) {
            return keys;
        }
        try {
            JSONObject json = new JSONObject(serverParameter);
            keys.assetKey = json.optString("assetKey");
            keys.adUnitId = json.optString("adUnitId");
            keys.valid = !TextUtils.isEmpty(keys.assetKey) && !TextUtils.isEmpty(keys.adUnitId);
        } catch (JSONException e) {
            Log.e(TAG, "parseOguryKeys: " + e.getMessage());
        }
        return keys;
    }

    public void initSdk(Context context, String assetKey) {
        Ogury.start(new OguryConfiguration(context, assetKey));
    }

    public String getSdkVersion() {
        return Ogury.getSdkVersion();
    }

    public static AdError toAdMobError(OguryError error, String domain) {
        return new AdError(error.getErrorCode(), error.getMessage(), domain);
    }
}

package com.privotec.ttplugins.ttpcore.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

public class TTPUtils {

    /**
     * The network name that the ad callbacks carry: "admob-" and the adapter's simple class name in
     * lower case, less a trailing "MediationAdapter" or "Adapter", e.g.
     * com.google.ads.mediation.adcolony.AdColonyAdapter gives "admob-adcolony".
     */
    public static String convertAdMobMedName(String mediationAdapterClassName) {
        if (TextUtils.isEmpty(mediationAdapterClassName)) {
            return "admob-unknown";
        }
        String name = mediationAdapterClassName.substring(mediationAdapterClassName.lastIndexOf('.') + 1);
        name = name.replaceFirst("(Mediation)?Adapter$", "");
        return "admob-" + name.toLowerCase(Locale.US);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}

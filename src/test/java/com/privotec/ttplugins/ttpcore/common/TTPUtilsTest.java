/*
 * Robolectric tests for two TTPUtils helpers. One maps an AdMob mediation adapter class name to a
 * network label. The other reports network availability from the ConnectivityManager's active
 * network, whose state is set here through Robolectric's shadow.
 */
package com.privotec.ttplugins.ttpcore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class TTPUtilsTest {

    @Test
    public void convertsTheAdapterClassToTheNetworkName() {
        // The label is "admob-" plus the network part of the adapter class name. For example,
        // ...ironsource.IronSourceAdapter gives admob-ironsource.
        assertEquals("admob-adcolony", TTPUtils.convertAdMobMedName("com.google.ads.mediation.adcolony.AdColonyAdapter"));
        assertEquals("admob-ironsource", TTPUtils.convertAdMobMedName("com.google.ads.mediation.ironsource.IronSourceAdapter"));
        assertEquals("admob-facebook", TTPUtils.convertAdMobMedName("com.google.ads.mediation.facebook.FacebookMediationAdapter"));
        assertEquals("admob-admob", TTPUtils.convertAdMobMedName("com.google.ads.mediation.admob.AdMobAdapter"));
        // Null and empty names both map to admob-unknown.
        assertEquals("admob-unknown", TTPUtils.convertAdMobMedName(null));
        assertEquals("admob-unknown", TTPUtils.convertAdMobMedName(""));
    }

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // WiFi, subtype 0, available, state CONNECTED: isNetworkAvailable must return true.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(TTPUtils.isNetworkAvailable(context));

        // Only the states change to DISCONNECTED, while the available flag stays true, so the
        // result must depend on connection state, not availability.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(TTPUtils.isNetworkAvailable(context));
    }
}

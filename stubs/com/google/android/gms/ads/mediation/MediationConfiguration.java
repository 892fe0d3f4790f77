// Stand-in for the Google Mobile Ads SDK, not the SDK itself: written from this project's callers.
package com.google.android.gms.ads.mediation;

/** One ad unit's mediation settings; the adapters here read none. */
public class MediationConfiguration {
}

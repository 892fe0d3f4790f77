// Stand-in for the Ogury SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.ogury.ed;

public enum OguryBannerAdSize {
    SMALL_BANNER_320x50(320, 50);

    final int width;
    final int height;

    OguryBannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

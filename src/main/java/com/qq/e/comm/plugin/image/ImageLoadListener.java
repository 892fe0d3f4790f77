package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

/**
 * Told on the main thread how a load ended.
 */
public interface ImageLoadListener {
    void onLoadSuccess(String url, ImageView view, ImageLoadInfo info);

    void onLoadError(String url, int errorCode, Exception e);
}

package com.qq.e.comm.plugin.view;

import android.graphics.Movie;

/**
 * A view that plays a GIF.
 */
public interface BitmapConsumer {
    void setMovie(Movie movie);
}

package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

/**
 * A decoded image: a Movie for a GIF, a Bitmap for the rest, or neither when nothing was decoded.
 */
final class ImageResult {
    private Movie movie;
    private Bitmap bitmap;

    ImageResult() {
    }

    ImageResult(Movie movie) {
        this.movie = movie;
    }

    ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    boolean isMovie() {
        return movie != null;
    }

    Movie getMovie() {
        return movie;
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}

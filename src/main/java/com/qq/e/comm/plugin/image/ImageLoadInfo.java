/*
 * Carries the result of an image load: a Movie or a Bitmap, whether it came from a cache, and the
 * source file. Since the constructor is private, only the nested builder can fill the fields;
 * fields left unset stay null or false.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

/**
 * What a load gave: the decoded image, whether it came from a cache, and the file it was read from.
 */
public final class ImageLoadInfo {
    private Movie movie;
    private Bitmap bitmap;
    private boolean fromCache;
    private File file;

    private ImageLoadInfo() {
    }

    public Movie getMovie() {
        return movie;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public File getFile() {
        return file;
    }

    /**
     * Every setter writes into the one instance this builder owns, and build returns that same
     * object rather than a copy. A setter called after build therefore still changes an info that
     * was already handed out.
     */
    public static final class ImageLoadInfoBuilder {
        private final ImageLoadInfo info = new ImageLoadInfo();

        public ImageLoadInfoBuilder setMovie(Movie movie) {
            info.movie = movie;
            return this;
        }

        public ImageLoadInfoBuilder setBitmap(Bitmap bitmap) {
            info.bitmap = bitmap;
            return this;
        }

        public ImageLoadInfoBuilder setFromCache(boolean fromCache) {
            info.fromCache = fromCache;
            return this;
        }

        public ImageLoadInfoBuilder setFile(File file) {
            info.file = file;
            return this;
        }

        public ImageLoadInfo build() {
            return info;
        }
    }
}

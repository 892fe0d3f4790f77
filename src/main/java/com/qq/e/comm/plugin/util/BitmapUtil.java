package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    public static final class ImageSize {
        private final int width;
        private final int height;

        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * The view's laid-out size; the defaults stand for a side it doesn't have yet, or for both when
     * there is no view.
     */
    public static ImageSize getImageSize(ImageView view, int defaultWidth, int defaultHeight) {
        if (view == null) {
            return new ImageSize(defaultWidth, defaultHeight);
        }
        return new ImageSize(view.getWidth() > 0 ? view.getWidth() : defaultWidth,
                view.getHeight() > 0 ? view.getHeight() : defaultHeight);
    }

    /** A Movie for a GIF file, known by its header; null for any other file. */
    public static Movie decodeMovie(File file) {
        byte[] header = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(header) != header.length || !new String(header, "US-ASCII").equals("GIF8")) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return Movie.decodeFile(file.getPath());
    }

    /**
     * The bitmap, sampled down by powers of two while it stays at least the view's size; null
     * when the file doesn't decode.
     */
    public static Bitmap decodeBitmap(File file, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        ImageSize size = getImageSize(view, options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= size.getWidth()
                && options.outHeight / (sampleSize * 2) >= size.getHeight()
                && size.getWidth() > 0 && size.getHeight() > 0) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}

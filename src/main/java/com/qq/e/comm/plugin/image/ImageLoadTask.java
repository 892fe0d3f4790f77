/*
 * Loads one image URL into an ImageView on a background thread and reports the outcome to a
 * listener on the main thread. run tries, in order, a small in-memory bitmap cache keyed by URL
 * and view size, a cached file in the image directory, and finally a download into that file
 * followed by decoding it. Tasks for the same URL share a lock object in a static map, so tasks
 * that find a download running wait for it. The view is held weakly and tagged with its URL, and a
 * bitmap result is applied only while that tag still matches.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.e.comm.plugin.view.BitmapConsumer;
import com.qq.e.comm.plugin.net.DownloadException;
import com.qq.e.comm.plugin.net.NetConfig;
import com.qq.e.comm.plugin.net.download.DownloadTask;
import com.qq.e.comm.plugin.util.BitmapUtil;
import com.qq.e.comm.plugin.util.CacheDirs;
import com.qq.e.comm.plugin.util.ThreadUtil;
import com.qq.e.comm.util.FileUtil;
import com.unity3d.player.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

final class ImageLoadTask implements Runnable {

    /**
     * Maps a URL to the lock object of the download running for it; the entry is removed when that
     * download ends.
     */
    private static final ConcurrentHashMap<String, Object> pendingLoads;
    private static final NetConfig netConfig;
    /**
     * Holds at most five entries, since LruCache counts each entry as size one by default; values
     * are soft references, so the collector can still clear a bitmap the cache keeps.
     */
    private static final LruCache<String, SoftReference<Bitmap>> memoryCache;
    private final WeakReference<ImageView> viewRef;
    private final String url;
    private final ImageLoadListener listener;
    private final File file;
    /**
     * When true, the memory cache and decoding are skipped, and an empty result is delivered once
     * the file is present or downloaded.
     */
    private final boolean skipCache;

    public ImageLoadTask(String url, ImageView view, ImageLoadListener listener, boolean skipCache,
            Bitmap defaultBitmap) {
        this.url = url;
        // The default bitmap is shown at once, unless the view is already tagged with this URL.
        applyBitmap(view,defaultBitmap);
        this.viewRef = new WeakReference<ImageView>(view);
        this.listener = listener;
        // The file name comes from the URL, so every task for one URL reads and writes the same
        // file.
        this.file = new File(CacheDirs.getImageDir(), FileUtil.getFileName(url));
        this.skipCache = skipCache;
    }

    private ImageResult decodeFile() throws OutOfMemoryError {
        ImageResult result = null;
        // An animated image is tried first; only decoded bitmaps, not movies, go into the memory
        // cache.
        Movie m = BitmapUtil.decodeMovie(file);
        if (m != null) {
            result = new ImageResult(m);
        } else {
            // The bitmap is decoded for the view's size while the view is still reachable.
            Bitmap bmp = BitmapUtil.decodeBitmap(file, viewRef.get());
            if (bmp != null) {
                memoryCache.put(buildCacheKey(), new SoftReference<Bitmap>(bmp));
                result = new ImageResult(bmp);
            }
        }
        return result;
    }

    private void notifyError(final int errorCode, final Exception e) {
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onLoadError(url, errorCode, e);
                }
            }
        });
    }

    private void applyBitmap(ImageView view, Bitmap bmp) {
        if (view != null) {
            // The tag under this resource id records the URL the view was last set up for.
            Object currUrl = view.getTag(R.style.AlertDialog_AppCompat_Light);
            if (currUrl == null || !currUrl.equals(url)) {
                view.setImageBitmap(bmp);
                view.setTag(R.style.AlertDialog_AppCompat_Light, url);
            }
        }
    }

    private void applyResult(ImageView view, ImageResult imageResult) {
        if (view != null) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // A movie result is applied only to a BitmapConsumer view, and without checking the
            // tag.
            if (imageResult.isMovie() && view instanceof BitmapConsumer) {
                ((BitmapConsumer) view).setMovie(imageResult.getMovie());
            } else if (imageResult.getBitmap() != null) {
                Object currUrl = view.getTag(R.style.AlertDialog_AppCompat_Light);
                // A view re-tagged for another URL since this task began keeps its current image.
                if (currUrl != null && currUrl.equals(url)) {
                    view.setImageBitmap(imageResult.getBitmap());
                }
            }
        }
    }

    private void deliverResult(final ImageResult result, final boolean isFromCache) {
        ThreadUtil.runOnMainThread(new Runnable() {
            public void run() {
                // The view may have been collected by now; applyResult and the listener then
                // receive null.
                ImageView v = viewRef.get();
                applyResult(v, result);
                if (listener != null) {
                    ImageLoadInfo info =
                            new ImageLoadInfo.ImageLoadInfoBuilder().setMovie(result.getMovie())
                                    .setBitmap(result.getBitmap()).setFromCache(isFromCache)
                                    .setFile(file).build();
                    listener.onLoadSuccess(url, v, info);
                }
            }
        });
    }

    /**
     * Returns true once an outcome (result or error) has been reported, and false only when a
     * cached file failed to decode and was deleted, telling run to download it again.
     */
    private boolean loadLocal(boolean isFromCache) {
        if (skipCache) {
            deliverResult(new ImageResult(), isFromCache);
            return true;
        }
        try {
            ImageResult localResult = decodeFile();
            if (localResult != null) {
                deliverResult(localResult, isFromCache);
                return true;
            } else {
                if (isFromCache) {
                    file.delete();
                    return false;
                } else {
                    // After a fresh download a decode failure is final and reported as error 102.
                    notifyError(102, new Exception("DecodeFailed"));
                    return true;
                }
            }
        } catch (OutOfMemoryError oome) {
            // Out of memory while decoding reports 101; any other exception reports 102.
            notifyError(101, new Exception(oome));
        } catch (Exception e) {
            notifyError(102, new Exception("DecodeFailed"));
        }
        return true;
    }

    private void downloadFile() throws DownloadException {
        DownloadTask task = new DownloadTask(url, file, 1, netConfig);
        ReportManager.reportEvent(1402201, null);
        // On failure the URL is reported under "rs", and the task's error code and message are
        // thrown as a DownloadException.
        if (!task.isSuccess()) {
            ReportParams reportParams = new ReportParams();
            reportParams.put("rs", url);
            ReportManager.reportEventWithParams(1402202, null, task.getErrorCode(), reportParams);
            throw new DownloadException(task.getErrorCode(), task.getErrorMessage());
        }
    }

    private String buildCacheKey() {
        BitmapUtil.ImageSize size = BitmapUtil.getImageSize(viewRef.get(), 0, 0);
        StringBuilder builder = new StringBuilder();
        // For example, URL "u" with a view 100 wide and 200 high gives the key "u_200_100".
        builder.append(url).append("_").append(size.getHeight()).append("_")
                .append(size.getWidth());
        return builder.toString();
    }

    private Bitmap getCachedBitmap() {
        String cacheKey = buildCacheKey();
        Bitmap bmp = null;
        SoftReference<Bitmap> ref = memoryCache.get(cacheKey);
        if (ref != null) {
            bmp = ref.get();
        }
        // Cleared or recycled bitmaps are evicted so run falls through to the file.
        if (bmp == null || bmp.isRecycled()) {
            memoryCache.remove(cacheKey);
            bmp = null;
        }
        return bmp;
    }

    private void waitForPendingLoad() {
        Object lock = pendingLoads.get(url);
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            // Rechecked under the lock: if the download finished before this thread got the lock,
            // its entry is gone and waiting would only run out the timeout.
            Object current = pendingLoads.get(url);
            if (current != null) {
                try {
                    // Waits at most 5 seconds; it returns on notifyAll or timeout, and run's file
                    // check afterwards decides what happens next.
                    current.wait(5000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public void run() {
        waitForPendingLoad();
        /*
         * not skipCache
         */
        if (!skipCache) {
            Bitmap cachedBmp = getCachedBitmap();
            if (cachedBmp != null) {
                deliverResult(new ImageResult(cachedBmp), true);
                return;
            }
        }
        /*
         * 1. Try loading from local file.
         * 2. Try downloading file and load from it.
         * 3. Deliver result.
         */
        if (!file.exists() || !loadLocal(true)) {
            // Every task for a URL takes the lock object already pending for it, else its own. The
            // download holds that lock while it runs.
            Object lock = new Object();
            Object pending = pendingLoads.putIfAbsent(url, lock);
            if (pending != null) {
                lock = pending;
            }
            synchronized (lock) {
                try {
                    // Other tasks that picked up this lock block here until this download and
                    // decode finish.
                    downloadFile();
                    loadLocal(false);
                } catch (DownloadException e) {
                    // Download failures are reported with the exception's own error code.
                    notifyError(e.getErrorCode(), e);
                } finally {
                    // The entry is removed before notifyAll, so waiters that recheck see no
                    // pending load. Only this lock's entry goes, not one a later task put there.
                    pendingLoads.remove(url, lock);
                    lock.notifyAll();
                }
            }
        }
    }

    static {
        pendingLoads = new ConcurrentHashMap<String, Object>();
        // Downloads bypass the network cache and allow 10 seconds each for connecting and reading.
        netConfig =
                new NetConfig.NetConfigBuilder().setCacheEnabled(false).setConnectTimeout(10000)
                        .setReadTimeout(10000).build();
        memoryCache = new LruCache<String, SoftReference<Bitmap>>(5);
    }
}

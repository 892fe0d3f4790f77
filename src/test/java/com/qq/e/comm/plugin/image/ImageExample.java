package com.qq.e.comm.plugin.image;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The example's image part: loads two images into views on a background thread, as the rest of
 * this package would, then one of them again (from the cache) and one that isn't there.
 */
public class ImageExample {

    public static void run(Context context) throws Exception {
        HttpServer server = ImageServer.start(new AtomicInteger());
        ImageLoadListener listener = new ImageLoadListener() {
            public void onLoadSuccess(String url, ImageView view, ImageLoadInfo info) {
                System.out.println("image: loaded " + url + ", " + info.getBitmap().getWidth() + "x"
                        + info.getBitmap().getHeight() + ", from cache " + info.isFromCache());
            }

            public void onLoadError(String url, int errorCode, Exception e) {
                System.out.println("image: error " + errorCode + " for " + url + ": " + e.getMessage());
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        for (String path : new String[] {"/ad.png", "/banner.png", "/ad.png", "/gone.png"}) {
            executor.execute(new ImageLoadTask(ImageServer.url(server, path), new ImageView(context),
                    listener, false, null));
        }
        executor.shutdown();
        executor.awaitTermination(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
    }
}

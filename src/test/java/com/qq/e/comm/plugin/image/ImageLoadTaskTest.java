/*
 * Robolectric tests for ImageLoadTask against a local HTTP server that counts requests. Each test
 * first empties the image cache directory, then runs a task synchronously on the test thread and
 * idles the main looper so the listener callbacks land. The checks cover a download followed by a
 * cache hit, a 404, and the skip-cache mode.
 */
package com.qq.e.comm.plugin.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.qq.e.comm.plugin.util.CacheDirs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTaskTest {
    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    /**
     * The server increments this for every request it receives, so a cache hit shows up as an
     * unchanged count.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    /**
     * Stays null unless onLoadSuccess runs, which lets the 404 test assert that no success was
     * delivered.
     */
    private ImageLoadInfo info;
    private int errorCode;

    private final ImageLoadListener listener = new ImageLoadListener() {
        public void onLoadSuccess(String url, ImageView view, ImageLoadInfo loadInfo) {
            info = loadInfo;
        }

        public void onLoadError(String url, int code, Exception e) {
            errorCode = code;
        }
    };

    @Before
    public void startServer() throws Exception {
        // Removes files cached by earlier tests; otherwise the first load could be served from the
        // cache and the counts would be off.
        for (File file : CacheDirs.getImageDir().listFiles()) {
            file.delete();
        }
        // A new server per test; ImageServer binds port 0, so each run gets a free port.
        server = ImageServer.start(requests);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void load(String path, boolean skipCache) {
        // run() executes on the test thread; idling afterwards delivers any result posted to the
        // main looper.
        new ImageLoadTask(ImageServer.url(server, path), view, listener, skipCache, null).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsOnceThenLoadsFromTheCache() {
        load("/ad.png", false);
        assertFalse(info.isFromCache());
        assertTrue(info.getFile().exists());
        // The bitmap placed in the view must be the same object the listener received.
        assertSame(info.getBitmap(), ((BitmapDrawable) view.getDrawable()).getBitmap());

        load("/ad.png", false);
        assertTrue(info.isFromCache());
        // Two loads but one request: the second came from the cached file.
        assertEquals(1, requests.get());
    }

    @Test
    public void notFoundReportsTheStatusAndLeavesNoFile() {
        load("/missing.png", false);
        // The error code equals the HTTP status, and the failed download leaves no file in the
        // cache directory.
        assertEquals(404, errorCode);
        assertNull(info);
        assertEquals(0, CacheDirs.getImageDir().listFiles().length);
    }

    @Test
    public void skipCacheDeliversAnEmptyResultWithTheFile() {
        // With skipCache true, the file is still written, but neither a bitmap nor a movie is
        // decoded.
        load("/ad.png", true);
        assertNull(info.getBitmap());
        assertNull(info.getMovie());
        assertTrue(info.getFile().exists());
    }
}

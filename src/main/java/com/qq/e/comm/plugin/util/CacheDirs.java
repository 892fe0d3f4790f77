package com.qq.e.comm.plugin.util;

import java.io.File;

public class CacheDirs {

    /** The image cache folder, under java.io.tmpdir (on Android, the app's cache dir). */
    public static File getImageDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "image");
        dir.mkdirs();
        return dir;
    }
}

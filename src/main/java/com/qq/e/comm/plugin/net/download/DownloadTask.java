package com.qq.e.comm.plugin.net.download;

import com.qq.e.comm.plugin.net.NetConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file when constructed, trying up to the given number of times. The body
 * goes to a temporary file first, so a failed download leaves no partial file.
 */
public class DownloadTask {
    /** The error code when the server can't be reached or the file can't be written. */
    public static final int ERROR_IO = 100;

    private boolean success;
    private int errorCode;
    private String errorMessage;

    public DownloadTask(String url, File file, int tries, NetConfig netConfig) {
        for (int i = 0; i < tries && !success; i++) {
            download(url, file, netConfig);
        }
    }

    private void download(String url, File file, NetConfig netConfig) {
        File tmp = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setUseCaches(netConfig.isCacheEnabled());
            connection.setConnectTimeout(netConfig.getConnectTimeout());
            connection.setReadTimeout(netConfig.getReadTimeout());
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                errorCode = status;
                errorMessage = "HTTP " + status + " " + connection.getResponseMessage();
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("Can't move the download to " + file);
            }
            success = true;
        } catch (IOException e) {
            errorCode = ERROR_IO;
            errorMessage = e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            tmp.delete();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

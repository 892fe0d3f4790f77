/*
 * HTTP settings for a download. They can only be made through NetConfigBuilder because the
 * constructor is private, and any field that is never set stays false or zero.
 */
package com.qq.e.comm.plugin.net;

/**
 * HTTP settings of a download; timeouts in milliseconds.
 */
public final class NetConfig {
    private boolean cacheEnabled;
    /**
     * DownloadTask passes this straight to HttpURLConnection, where zero, the default here, means
     * wait without limit.
     */
    private int connectTimeout;
    private int readTimeout;

    private NetConfig() {
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * The setters write into the single config this builder owns, and build returns that same
     * object. Changes made after build therefore reach a config that was already returned.
     */
    public static final class NetConfigBuilder {
        private final NetConfig config = new NetConfig();

        public NetConfigBuilder setCacheEnabled(boolean cacheEnabled) {
            config.cacheEnabled = cacheEnabled;
            return this;
        }

        public NetConfigBuilder setConnectTimeout(int connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public NetConfigBuilder setReadTimeout(int readTimeout) {
            config.readTimeout = readTimeout;
            return this;
        }

        public NetConfig build() {
            return config;
        }
    }
}

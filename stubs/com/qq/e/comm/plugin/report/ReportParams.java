// Stand-in for the ad network's reporting, not the real one: its server is not rebuilt.
package com.qq.e.comm.plugin.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ReportParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}

package com.vivo.mobilead.antifraud.deviceid;

import java.util.HashMap;
import java.util.Map;

/** One error report of the anti-fraud module: where it ran and the ids the device holds. */
public final class ReportInfo {
    private final Map<String, String> values = new HashMap<>();

    public void setTag(String tag) { values.put("tag", tag); }

    public void setVersion(String version) { values.put("version", version); }

    public void setChannel(String channel) { values.put("channel", channel); }

    public void setOsVersion(String osVersion) { values.put("osVersion", osVersion); }

    public void setModel(String model) { values.put("model", model); }

    public void setAppId(String appId) { values.put("appId", appId); }

    public void setPosId(String posId) { values.put("posId", posId); }

    public void setHashId(String hashId) { values.put("hashId", hashId); }

    public void setFileId(String fileId) { values.put("fileId", fileId); }

    public void setAnyId(String anyId) { values.put("anyId", anyId); }

    public void setStack(String stack) { values.put("stack", stack); }

    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }
}

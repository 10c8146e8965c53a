package com.vivo.unionsdk.module.info.update.model;

import com.vivo.unionsdk.result.DataResult;

/**
 * The update server's answer about the SDK plugin: whether there is an update, and where and what it is.
 */
public class ApkTaskInfo extends DataResult {
    public boolean hasUpdate;
    public String packageName;
    public String name;
    public int versionCode;
    public String url;
    public String expectedDigest;
}

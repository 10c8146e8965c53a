package com.vivo.adloadsdk.manager.entity;

/** The plugin that is ready to run: its id, version code, version name and install time. */
public class f {
    public int a;
    public int c;
    public String d;
    public long h;
}

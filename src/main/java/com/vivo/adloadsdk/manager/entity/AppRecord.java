package com.vivo.adloadsdk.manager.entity;

/** Which plugin is current and which one it replaced. */
public class AppRecord {
    public int currentId;
    public int previousId;

    public int getId() {
        return currentId;
    }
}

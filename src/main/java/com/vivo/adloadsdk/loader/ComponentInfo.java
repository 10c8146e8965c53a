package com.vivo.adloadsdk.loader;

/** A component a plugin declares: its class name. */
public class ComponentInfo {
    public String className;
}

package com.vivo.unionsdk.manifest;

/** A component (activity, service, provider ...) by its class name. */
public class ComponentEntry {
    private final String name;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

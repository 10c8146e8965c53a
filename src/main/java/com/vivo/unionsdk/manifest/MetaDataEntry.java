package com.vivo.unionsdk.manifest;

/** A meta-data entry that the integration needs: its name and, when it must have one, its value. */
public class MetaDataEntry extends ComponentEntry {
    private final String value;

    public MetaDataEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

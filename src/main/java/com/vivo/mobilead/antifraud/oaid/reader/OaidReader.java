package com.vivo.mobilead.antifraud.oaid.reader;

/** Reads the OAID from one of the phone's sources; "" or null when the source has none. */
public abstract class OaidReader {
    public abstract String getOaid();
}

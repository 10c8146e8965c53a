/*
 * Stand-in for the device-id SDK (MSA, com.bun.miitmdid: a vendor library that is not served): called
 * members only. This phone has no MSA service, so InitSdk answers that ids are not supported.
 */
package com.bun.miitmdid.interfaces;

/** The ids the SDK found. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();
}

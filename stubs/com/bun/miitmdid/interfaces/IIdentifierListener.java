/*
 * Stand-in for the device-id SDK (MSA, com.bun.miitmdid: a vendor library that is not served): called
 * members only. This phone has no MSA service, so InitSdk answers that ids are not supported.
 */
package com.bun.miitmdid.interfaces;

/** Told once the SDK knows whether the phone supports ids, with what it found. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

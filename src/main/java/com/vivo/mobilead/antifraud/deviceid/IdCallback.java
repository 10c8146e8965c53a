package com.vivo.mobilead.antifraud.deviceid;

/** Receives the device ids each store holds (DeviceIdManager2.fillIds). */
public interface IdCallback {
    void setHashId(String id);

    void setFileId(String id);

    void setAltPrefsId(String id);

    void setExternalFileId(String id);

    void setPackagePrefsId(String id);

    void setDirFileId(String id);

    void setAnyId(String id);

    /** The app's UID name (AppUidReporter.reportAppUid). */
    void onIdLoaded(String id);
}

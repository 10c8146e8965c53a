package com.ss.android.downloadlib.addownload.dialog;

/** Told how SelectOperationDialog was left: confirmed or cancelled. */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}

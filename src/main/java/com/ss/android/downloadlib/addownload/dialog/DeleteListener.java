package com.ss.android.downloadlib.addownload.dialog;

/** Told when the delete choice of SelectOperationDialog was taken. */
public interface DeleteListener {
    void delete();
}

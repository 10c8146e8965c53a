package com.vivo.mobilead.unified.base.popup.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.popup.dialog.callback.ActionListener;

/** A popup dialog that shows one ad of type T and reports its buttons' actions to an ActionListener. */
public interface NativeExpressAdLoader<T> {
    void bindAd(T ad);

    void setListener(ActionListener listener);

    void setTitle(String title);

    void setScene(int scene);

    void refreshDescription();

    void setDismissListener(DialogInterface.OnDismissListener listener);

    void setShowListener(DialogInterface.OnShowListener listener);
}

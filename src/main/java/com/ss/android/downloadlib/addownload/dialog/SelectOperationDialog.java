package com.ss.android.downloadlib.addownload.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yh.bbjs.vivo.R;

public class SelectOperationDialog extends Dialog {

    private Activity activity;
    private TextView confirmView;
    private TextView cancelView;
    private TextView deleteView;
    private TextView messageView;
    private String message;
    private String confirmText;
    private String cancelText;
    private String deleteText;
    private DialogCallback callback;
    private DeleteListener listener;
    private boolean confirmed;
    private boolean deleted;

    public SelectOperationDialog(
            @NonNull Activity activity,
            String message,
            String confirmText,
            String cancelText,
            String deleteText,
            boolean canceledOnTouchOutside,
            @NonNull DialogCallback callback,
            DeleteListener deleteListener) {
        super(activity, R.style.ttdownloader_translucent_dialog);
        this.activity = activity;
        this.callback = callback;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.deleteText = deleteText;
        this.listener = deleteListener;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        View view = inflater.inflate(getLayoutId(), null);
        setContentView(view);
        confirmView = findViewById(getConfirmViewId());
        cancelView = findViewById(getCancelViewId());
        messageView = findViewById(R.id.message_tv);
        deleteView = findViewById(R.id.delete_tv);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(deleteText)) {
            deleteView.setText(deleteText);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClicked(SelectOperationDialog.this);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelClicked(SelectOperationDialog.this);
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked(SelectOperationDialog.this);
            }
        });
    }

    private void markConfirmed() {
        confirmed = true;
        dismiss();
    }

    private void delete() {
        deleted = true;
        dismiss();
    }

    private void dismissDialog() {
        dismiss();
    }

    public static void onConfirmClicked(SelectOperationDialog dialog) {
        dialog.markConfirmed();
    }

    public static void onCancelClicked(SelectOperationDialog dialog) {
        dialog.dismissDialog();
    }

    public static void onDeleteClicked(SelectOperationDialog dialog) {
        dialog.delete();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (confirmed) {
            callback.onConfirm();
        } else if (deleted) {
            listener.delete();
        } else {
            callback.onCancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // The back key is swallowed so the dialog can only be closed by its buttons
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public int getConfirmViewId() {
        return R.id.confirm_tv;
    }

    public int getCancelViewId() {
        return R.id.cancel_tv;
    }

    public int getLayoutId() {
        return R.layout.ttdownloader_dialog_select_operation;
    }

    public static class Builder {
        private Activity activity;
        private String message;
        private String confirmText;
        private String cancelText;
        private String deleteText;
        private DialogCallback callback;
        private DeleteListener listener;
        private boolean canceledOnTouchOutside;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder setDeleteText(String text){
            this.deleteText = text;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setListener(DeleteListener listener){
            this.listener = listener;
            return this;
        }

        public SelectOperationDialog build() {
            return new SelectOperationDialog(
                    activity,
                    message,
                    confirmText,
                    cancelText,
                    deleteText,
                    canceledOnTouchOutside,
                    callback,
                    listener);
        }
    }
}

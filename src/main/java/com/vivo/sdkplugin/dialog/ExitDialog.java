/*
 * Shows an exit prompt the user cannot back out of: the controller opens an ExitMessageDialog with
 * a message taken from its params and reports the back key as intercepted, while the inner dialog
 * ignores it as well. The dialog's single button calls Helpers.killCurrentProcess.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseDialogController;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class ExitDialog extends BaseDialogController {

    public ExitDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onShow() {
        super.onShow();
        LOG.d(StringDecryptor.decryptString(new byte[]{}, 157), StringDecryptor.decryptString(new byte[]{}, 7));
    }

    @Override
    public void setupDialog() {
        super.setupDialog();
        String message = params.get(XorDecoder.decode(new byte[]{}, 33));
        ExitMessageDialog dialog = new ExitMessageDialog(activity, message);
        dialog.show();
    }

    @Override
    public boolean interceptBack() {
        // Always reports the back key as intercepted, unlike PayDialog, which defers to the base
        // controller.
        LOG.d(XorDecoder.decode(new byte[]{}, 1), XorDecoder.decode(new byte[]{}, 129));
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    public static class ExitMessageDialog extends BaseDialog {
        public String message;

        public ExitMessageDialog(Context context, String message) {
            super(context);
            // Assigned only after super returns, since the base constructor has already built and
            // bound the layout; setupMessage therefore has to run after this line.
            this.message = message;
            setupMessage();
        }

        // the exit dialog cannot be dismissed with the back key
        @Override
        public void onBackPressed() {
        }

        @Override
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Replaces the base layout with the single-button style; only the right button is
            // given text and a listener below.
            DialogLayout layout = new DialogLayout(context, DialogLayout.Style.SINGLE_BUTTON);
            setContentView(layout, layout.getDefaultLayoutParams());
            contentView = layout;
        }

        public void setupMessage() {
            setTitleText(XorDecoder.decode(new byte[]{}, 12));
            // TextUtils.isEmpty covers both null and an empty string, so either one falls back to
            // a default message.
            if (TextUtils.isEmpty(message)) {
                message = StringDecryptor.decryptString(new byte[]{}, 157);
            }
            setContentText(message);
            View view = getContentTextView();
            if (view instanceof TextView) {
                // Unit 1 is dip, so 16 is scaled by display density, e.g. 16 at density 2.0
                // becomes 32 pixels of left padding; the int cast drops any fraction.
                view.setPadding((int) TypedValue.applyDimension(1, 16.0F,
                                context.getResources().getDisplayMetrics()),
                        0, 0, 0);
            }
            setRightButtonText(
                    XorDecoder.decode(new byte[]{}, 120))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Helpers.killCurrentProcess();
                        }
                    });
        }
    }
}

/*
 * Shows an error dialog as soon as the page is created. onCreate passes a message from the page
 * parameters to ErrorTipDialog, which uses a built-in text when that message is null or empty. The
 * right button is the only one given a listener here, and it kills the current process. A back
 * press on the dialog does nothing, and the page's back handler only logs and returns true.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class ErrorTipPage extends BasePage {

    public static class ErrorTipDialog extends BaseTipDialog {
        public String message;

        public ErrorTipDialog(Context context, String message) {
            super(context);
            // Stored before setupViews() because that method reads the message and may replace it;
            // the superclass constructor has already built and bound the views by this point.
            this.message = message;
            setupViews();
        }

        @Override // com.vivo.sdkplugin.dialog.BaseTipDialog
        public void initContentView() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Same steps as the base version but with the ERROR_TIP style. The base constructor
            // calls this override before bindViews(), so the bound views come from this layout.
            DialogLayout dialogLayout = new DialogLayout(this.context, DialogLayout.DialogLayoutStyle.ERROR_TIP);
            setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
            this.contentLayout = dialogLayout;
        }

        public void setupViews() {
            setTitleText(StringDecoder.decode(new byte[0], 144));
            if (TextUtils.isEmpty(this.message)) {
                this.message = StringDecoder2.decodeAndDecrypt(new byte[0], 38);
            }
            setContentText(this.message);
            View contentView = getContentView();
            if (contentView instanceof TextView) {
                // 16dp left padding for the content text
                int iApplyDimension = (int) TypedValue.applyDimension(1, 16.0f, this.context.getResources().getDisplayMetrics());
                contentView.setPadding(iApplyDimension, 0, 0, 0);
            }
            setRightButtonText(StringDecoder2.decodeAndDecrypt(new byte[0], 237)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // Ends the whole process rather than just closing the dialog or the page.
                    Helpers.killCurrentProcess();
                }
            });
        }

        @Override // com.vivo.sdkplugin.dialog.BaseTipDialog, android.app.Dialog
        public void onBackPressed() {
        }
    }

    public ErrorTipPage(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder.decode(new byte[0], 152), StringDecoder.decode(new byte[0], 78));
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public void onCreate() {
        super.onCreate();
        // A missing message key gives null here, which setupViews() replaces with the default
        // text.
        new ErrorTipDialog(this.activity, params.get(StringDecoder2.decodeAndDecrypt(new byte[0], 248))).show();
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public boolean onBackPressed() {
        LOG.d(StringDecoder.decode(new byte[0], 25), StringDecoder.decode(new byte[0], 172));
        return true;
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public int getScreenOrientation() {
        return 1;
    }
}

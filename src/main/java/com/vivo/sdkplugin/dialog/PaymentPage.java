/*
 * Runs a payment confirmation flow as a page. onCreate reads a page type from the parameters and
 * shows LinkTipDialog or PayConfirmDialog. For any other value it finishes and reports failure
 * code 107. Each dialog reports an event for its buttons and back press, and settles the outcome
 * through AuthManager with onVerifyOk() or onVerifyFailed(code). The page keeps the shown dialog
 * in currentDialog so onResume can reset its clicked flag. A cancel listener ties every cancel()
 * of that dialog to finishing the page.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

public class PaymentPage extends BasePage {
    private BaseTipDialog currentDialog;

    public static class LinkTipDialog extends BaseTipDialog {
        public LinkTipDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecoder2.decodeAndDecrypt(new byte[0], 143));
            setContentText(StringDecoder2.decodeAndDecrypt(new byte[0], 154));
            setRightButtonText(StringDecoder2.decodeAndDecrypt(new byte[0], 229)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    LinkTipDialog linkTipDialog = LinkTipDialog.this;
                    // The clicked guard stops repeated taps from reporting and opening the browser
                    // twice. PaymentPage.onResume clears it, so the button works again after the
                    // user returns.
                    if (linkTipDialog.clicked) {
                        return;
                    }
                    linkTipDialog.clicked = true;
                    PaymentPage.reportEvent(linkTipDialog.getContext(), StringDecoder2.decodeAndDecrypt(new byte[0], 170), StringDecoder.decode(new byte[0], 165));
                    // The cast needs the host context to be an Activity; PaymentPage always builds
                    // this dialog with its activity.
                    Helpers.openByBrowser((Activity) LinkTipDialog.this.getHostContext(), StringDecoder2.decodeAndDecrypt(new byte[0], 59));
                }
            });
            setLeftButtonText(StringDecoder.decode(new byte[0], 20)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PaymentPage.reportEvent(LinkTipDialog.this.getContext(), StringDecoder.decode(new byte[0], 89), StringDecoder.decode(new byte[0], 201));
                    // Code 101 marks this path as failed. The cancel() after it fires the page's
                    // cancel listener, which finishes the page.
                    AuthManager.getInstance().onVerifyFailed(101);
                    LinkTipDialog.this.cancel();
                }
            });
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 188), StringDecoder2.decodeAndDecrypt(new byte[0], 154));
        }

        @Override // com.vivo.sdkplugin.dialog.BaseTipDialog, android.app.Dialog
        public void onBackPressed() {
            // The default Dialog back handling cancels the dialog, which finishes the page through
            // its cancel listener, before the event report and the 101 failure.
            super.onBackPressed();
            PaymentPage.reportEvent(getContext(), StringDecoder2.decodeAndDecrypt(new byte[0], 119), StringDecoder.decode(new byte[0], 71));
            AuthManager.getInstance().onVerifyFailed(101);
        }
    }

    public static class PayConfirmDialog extends BaseTipDialog {
        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecoder2.decodeAndDecrypt(new byte[0], 148));
            setContentText(StringDecoder2.decodeAndDecrypt(new byte[0], 188));
            setRightButtonText(StringDecoder.decode(new byte[0], 202)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PaymentPage.reportEvent(PayConfirmDialog.this.getContext(), StringDecoder2.decodeAndDecrypt(new byte[0], 220), StringDecoder.decode(new byte[0], 78));
                    // dismiss(), unlike cancel(), does not fire the cancel listener, so the page
                    // stays open while the payment request runs. The later cancel() calls finish
                    // it.
                    PayConfirmDialog.this.dismiss();
                    PayRequest payRequest = new PayRequest();
                    payRequest.setParams(AuthManager.getInstance().getParams());
                    SdkManager.getInstance().bindPayCommand(payRequest, new PayCallback() {
                        @Override // com.vivo.sdkplugin.callback.PayCallback
                        public void onResult(VivoPayInfo vivoPayInfo) {
                            // No pay info means the request could not be bound. Failure 105 is
                            // reported and the dialog is cancelled, which also finishes the page.
                            if (vivoPayInfo == null) {
                                AuthManager.getInstance().onVerifyFailed(105);
                                PayConfirmDialog.this.cancel();
                            } else {
                                Activity activity = (Activity) PayConfirmDialog.this.getHostContext();
                                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 124), StringDecoder2.decodeAndDecrypt(new byte[0], 161));
                                SdkInitManager.getInstance().getProxyClient().payV2(activity, vivoPayInfo, new VivoPayCallback() {
                                    @Override // com.vivo.unionsdk.open.VivoPayCallback
                                    public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
                                        // Result 0 counts as success. Any other code goes to
                                        // onVerifyFailed unchanged, and either way cancel() then
                                        // closes the page.
                                        if (i == 0) {
                                            AuthManager.getInstance().onVerifyOk();
                                        } else {
                                            AuthManager.getInstance().onVerifyFailed(i);
                                        }
                                        PayConfirmDialog.this.cancel();
                                    }
                                });
                            }
                        }
                    }, PayConfirmDialog.this.getContext().getPackageName());
                }
            });
            setLeftButtonText(StringDecoder.decode(new byte[0], 17)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PaymentPage.reportEvent(PayConfirmDialog.this.getContext(), StringDecoder2.decodeAndDecrypt(new byte[0], 65), StringDecoder.decode(new byte[0], 59));
                    PayConfirmDialog.this.cancel();
                    // The user declined, so the dialog is cancelled and failure 106 is reported;
                    // back press below reports the same code.
                    AuthManager.getInstance().onVerifyFailed(106);
                }
            });
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 62), StringDecoder.decode(new byte[0], 224));
        }

        @Override // com.vivo.sdkplugin.dialog.BaseTipDialog, android.app.Dialog
        public void onBackPressed() {
            super.onBackPressed();
            PaymentPage.reportEvent(getContext(), StringDecoder.decode(new byte[0], 176), StringDecoder2.decodeAndDecrypt(new byte[0], 155));
            AuthManager.getInstance().onVerifyFailed(106);
        }
    }

    public PaymentPage(Activity activity, Map<String, String> map) {
        super(activity, map);
    }

    /**
     * Wraps the single value in a one-element array for ReportHelper.
     */
    public static void reportEvent(Context context, String str, String str2) {
        ReportHelper.reportEvent(context, str, new String[]{str2});
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public void onResume() {
        super.onResume();
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 28), StringDecoder2.decodeAndDecrypt(new byte[0], 179));
        // Resets the tap guard of the shown dialog, for example after returning from the browser
        // opened by LinkTipDialog.
        BaseTipDialog baseTipDialog = this.currentDialog;
        if (baseTipDialog != null) {
            baseTipDialog.resetClicked();
        }
        // When this parameter equals the given constant, the page finishes on resume and reports
        // failure 102 instead of waiting for a dialog.
        if (TextUtils.equals(params.get(StringDecoder.decode(new byte[0], 155)), StringDecoder.decode(new byte[0], 35))) {
            finish();
            AuthManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public void onCreate() {
        super.onCreate();
        String str = params.get(StringDecoder.decode(new byte[0], 142));
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 197), StringDecoder.decode(new byte[0], 21) + str);
        // Pick the dialog for the requested page type
        String strValueOf = String.valueOf(str);
        int iHashCode = strValueOf.hashCode();
        int i = -1;
        // The hash codes are only a quick filter; equals() makes the real match. An unmatched
        // value leaves i at -1.
        if (iHashCode != 49) {
            if (iHashCode == 50 && strValueOf.equals(StringDecoder.decode(new byte[0], 149))) {
                i = 1;
            }
        } else if (strValueOf.equals(StringDecoder2.decodeAndDecrypt(new byte[0], 8))) {
            i = 0;
        }
        if (i == 0) {
            Activity activity = this.activity;
            String[] strArr = new String[0];
            ReportHelper.reportEvent(activity, StringDecoder2.decodeAndDecrypt(new byte[0], 59), strArr);
            this.currentDialog = new LinkTipDialog(this.activity);
        } else if (i == 1) {
            Activity activity2 = this.activity;
            String[] strArr2 = new String[0];
            ReportHelper.reportEvent(activity2, StringDecoder.decode(new byte[0], 210), strArr2);
            this.currentDialog = new PayConfirmDialog(this.activity);
        } else {
            // Unknown type: no dialog is created, so currentDialog stays null and the show block
            // below is skipped.
            finish();
            AuthManager.getInstance().onVerifyFailed(107);
        }
        BaseTipDialog baseTipDialog = this.currentDialog;
        if (baseTipDialog != null) {
            // Set on whichever dialog was built. Any cancel(), from a button, a pay result or a
            // back press, then finishes this page.
            baseTipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override // android.content.DialogInterface.OnCancelListener
                public void onCancel(DialogInterface dialogInterface) {
                    PaymentPage.this.finish();
                }
            });
            this.currentDialog.show();
        }
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public boolean onBackPressed() {
        LOG.d(StringDecoder2.decodeAndDecrypt(new byte[0], 53), StringDecoder.decode(new byte[0], 134));
        return super.onBackPressed();
    }

    @Override // com.vivo.unionsdk.ui.BasePage
    public int getScreenOrientation() {
        return 1;
    }
}

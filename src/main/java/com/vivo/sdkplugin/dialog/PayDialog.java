/*
 * Runs a consent-and-payment flow chosen by the controller's params: setupDialog builds one of two
 * inner dialogs from a pay-type value, or closes at once and reports failure 107. Outcomes reach
 * AuthManager as onVerifyOk or onVerifyFailed with a code: 101 and 106 for the left button or back
 * key on the agreement and confirm dialogs, 102 from onShow, 105 when no pay info arrives, or the
 * pay API's own result code. Most paths end in cancel(), whose listener closes this controller.
 * PayConfirmDialog fetches pay info through SdkController and passes it to the pay API, while
 * AgreementDialog opens a browser page.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.command.PayInfoCallback;
import com.vivo.sdkplugin.deviceinfo.PayRequest;
import com.vivo.unionsdk.client.load.ClientRegistry;
import com.vivo.unionsdk.control.AuthManager;
import com.vivo.unionsdk.control.SdkController;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.ui.BaseDialogController;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class PayDialog extends BaseDialogController {

    /**
     * Holds whichever inner dialog setupDialog built; onShow uses it to re-arm the tap guard.
     */
    private BaseDialog dialog;

    public PayDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    public static void reportEvent(Context context, String event, String msg) {
        ReportUtil.reportParams(context, event, new String[] {msg});
    }

    @Override
    public void onShow() {
        super.onShow();
        LOG.d(
                XorDecoder.decode(new byte[] {}, 50),
                XorDecoder.decode(new byte[] {}, 93));
        // Clearing actionTaken lets AgreementDialog's right button work again when the controller
        // is shown again; null if no dialog has been built yet.
        if (dialog != null) {
            dialog.resetActionTaken();
        }
        // TextUtils.equals accepts a missing (null) param, which simply does not match; on a match
        // the controller closes and failure 102 is reported.
        if (TextUtils.equals(
                params.get(StringDecryptor.decryptString(new byte[] {}, 95)),
                StringDecryptor.decryptString(new byte[] {}, 52))) {
            close();
            AuthManager.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public void setupDialog() {
        super.setupDialog();
        String payType = params.get(StringDecryptor.decryptString(new byte[] {}, 13));
        LOG.d(
                StringDecryptor.decryptString(new byte[] {}, 80),
                StringDecryptor.decryptString(new byte[] {}, 104) + payType);
        // String.valueOf turns a missing pay type into a non-null string, so the equals calls
        // below cannot throw on it.
        String type = String.valueOf(payType);
        if (type.equals(StringDecryptor.decryptString(new byte[] {}, 150))) {
            ReportUtil.reportParams(
                    activity, XorDecoder.decode(new byte[] {}, 103), new String[0]);
            dialog = new AgreementDialog(activity);
        } else if (type.equals(StringDecryptor.decryptString(new byte[] {}, 66))) {
            ReportUtil.reportParams(
                    activity, StringDecryptor.decryptString(new byte[] {}, 42), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // Unknown type: the controller closes and failure 107 is reported, and no new dialog
            // is created.
            close();
            AuthManager.getInstance().onVerifyFailed(107);
        }
        if (dialog != null) {
            // cancel() in the inner dialogs, including Dialog's default back-key handling, fires
            // this listener, which closes the controller; dismiss() does not fire it.
            dialog.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            close();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public boolean interceptBack() {
        LOG.d(
                StringDecryptor.decryptString(new byte[] {}, 174),
                StringDecryptor.decryptString(new byte[] {}, 194));
        // Unlike ExitDialog, back-key handling is left to the base controller.
        return super.interceptBack();
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    /**
     * Asks for payment confirmation; confirming fetches pay info and starts payment, while the
     * left button or back key reports failure 106 and cancels.
     */
    public static class PayConfirmDialog extends BaseDialog {

        public PayConfirmDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(XorDecoder.decode(new byte[] {}, 162));
            setContentText(StringDecryptor.decryptString(new byte[] {}, 122));
            setRightButtonText(StringDecryptor.decryptString(new byte[] {}, 112))
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    reportEvent(
                                            getContext(),
                                            XorDecoder.decode(new byte[] {}, 3),
                                            XorDecoder.decode(new byte[] {}, 42));
                                    // dismiss rather than cancel hides the dialog without firing
                                    // PayDialog's cancel listener, so the controller stays open
                                    // while pay info is fetched and payment runs.
                                    dismiss();
                                    PayRequest payRequest = new PayRequest();
                                    payRequest.setParams(
                                            AuthManager.getInstance().getParams());
                                    SdkController.getInstance()
                                            .sendGameCommand(
                                                    payRequest,
                                                    new PayInfoCallback() {
                                                        @Override
                                                        public void onPayInfo(
                                                                VivoPayInfo payInfo) {
                                                            // No pay info: report 105 and cancel, which closes
                                                            // the controller through the listener.
                                                            if (payInfo == null) {
                                                                AuthManager.getInstance()
                                                                        .onVerifyFailed(105);
                                                                cancel();
                                                                return;
                                                            }
                                                            // The host context is the Activity that PayDialog
                                                            // passed in, so the cast holds for dialogs built
                                                            // there.
                                                            Activity activity =
                                                                    (Activity) getHostContext();
                                                            LOG.d(
                                                                    StringDecryptor.decryptString(
                                                                            new byte[] {}, 19),
                                                                    XorDecoder.decode(
                                                                            new byte[] {}, 129));
                                                            ClientRegistry.getInstance()
                                                                    .getPayApi()
                                                                    .payV2(
                                                                            activity,
                                                                            payInfo,
                                                                            new VivoPayCallback() {
                                                                                @Override
                                                                                public void
                                                                                        onVivoPayResult(
                                                                                                int
                                                                                                        resultCode,
                                                                                                OrderResultInfo
                                                                                                        orderResultInfo) {
                                                                                    // Result code 0 counts as success; any other code is
                                                                                    // passed on unchanged, e.g. a result of 3 becomes
                                                                                    // onVerifyFailed(3).
                                                                                    if (resultCode
                                                                                            == 0) {
                                                                                        AuthManager
                                                                                                .getInstance()
                                                                                                .onVerifyOk();
                                                                                    } else {
                                                                                        AuthManager
                                                                                                .getInstance()
                                                                                                .onVerifyFailed(
                                                                                                        resultCode);
                                                                                    }
                                                                                    // cancel() on the already dismissed dialog still
                                                                                    // fires the cancel listener, so the controller
                                                                                    // closes after either outcome.
                                                                                    cancel();
                                                                                }
                                                                            });
                                                        }
                                                    },
                                                    getContext().getPackageName());
                                }
                            });
            setLeftButtonText(XorDecoder.decode(new byte[] {}, 18))
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    reportEvent(
                                            getContext(),
                                            StringDecryptor.decryptString(new byte[] {}, 194),
                                            StringDecryptor.decryptString(new byte[] {}, 219));
                                    // Declining cancels first, which closes the controller, then
                                    // reports failure 106.
                                    cancel();
                                    AuthManager.getInstance().onVerifyFailed(106);
                                }
                            });
            LOG.d(
                    XorDecoder.decode(new byte[] {}, 42),
                    XorDecoder.decode(new byte[] {}, 3));
        }

        @Override
        public void onBackPressed() {
            // The default back handling cancels the dialog and so closes the controller; the
            // report and failure 106 then follow, as with the left button.
            super.onBackPressed();
            PayDialog.reportEvent(
                    getContext(),
                    XorDecoder.decode(new byte[] {}, 165),
                    XorDecoder.decode(new byte[] {}, 161));
            AuthManager.getInstance().onVerifyFailed(106);
        }
    }

    /**
     * Shows an agreement text; the right button opens a browser page and leaves the dialog up,
     * while the left button or back key reports failure 101 and cancels.
     */
    public static class AgreementDialog extends BaseDialog {

        public AgreementDialog(Context context) {
            super(context);
            setupViews();
        }

        public void setupViews() {
            setTitleText(StringDecryptor.decryptString(new byte[] {}, 183));
            setContentText(StringDecryptor.decryptString(new byte[] {}, 150));
            setRightButtonText(StringDecryptor.decryptString(new byte[] {}, 47))
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // actionTaken makes repeated taps open the browser only once;
                                    // it stays set until PayDialog.onShow calls resetActionTaken,
                                    // so a second tap before then does nothing.
                                    if (actionTaken) {
                                        return;
                                    }
                                    actionTaken = true;
                                    reportEvent(
                                            getContext(),
                                            XorDecoder.decode(new byte[] {}, 92),
                                            XorDecoder.decode(new byte[] {}, 107));
                                    // The dialog is not closed here, so the flow stays open and no
                                    // verification result is reported from this path.
                                    Helpers.openByBrowser(
                                            (Activity) getHostContext(),
                                            StringDecryptor.decryptString(new byte[] {}, 158));
                                }
                            });
            setLeftButtonText(StringDecryptor.decryptString(new byte[] {}, 104))
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    reportEvent(
                                            getContext(),
                                            XorDecoder.decode(new byte[] {}, 67),
                                            XorDecoder.decode(new byte[] {}, 157));
                                    // Here the failure is reported before cancel closes the
                                    // controller, the reverse of the order used by the confirm
                                    // dialog's left button.
                                    AuthManager.getInstance().onVerifyFailed(101);
                                    cancel();
                                }
                            });
            LOG.d(
                    StringDecryptor.decryptString(new byte[] {}, 7),
                    XorDecoder.decode(new byte[] {}, 189));
        }

        @Override
        public void onBackPressed() {
            // Default back handling cancels and so closes the controller before failure 101 is
            // reported.
            super.onBackPressed();
            PayDialog.reportEvent(
                    getContext(),
                    StringDecryptor.decryptString(new byte[] {}, 32),
                    XorDecoder.decode(new byte[] {}, 140));
            AuthManager.getInstance().onVerifyFailed(101);
        }
    }
}

/*
 * Shows a login tip on the activity of the login task reached through the given LoginTipStep, then
 * sends a report for that same activity. Both steps run inside the task's doTask.
 */
package com.vivo.unionsdk.client;

import app.crypto.strings.XorDecoder;

import com.vivo.unionsdk.control.LoginManager;
import com.vivo.unionsdk.deviceinfo.ReportUtil;
import com.vivo.unionsdk.utils.SafetyTask;

public class LoginTipTask extends SafetyTask {

    public final LoginTipStep step;

    public LoginTipTask(LoginTipStep step) {
        this.step = step;
    }

    @Override
    public void doTask() {
        LoginManager.getInstance().showLoginTip(step.loginTask.activity, XorDecoder.decode(new byte[] {}, 171), 0);
        ReportUtil.reportParams(step.loginTask.activity, XorDecoder.decode(new byte[] {}, 11));
    }
}

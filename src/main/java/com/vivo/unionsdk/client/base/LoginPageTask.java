package com.vivo.unionsdk.client.base;

import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import app.crypto.codec.StringDecoder;

public class LoginPageTask extends SafetyTask {

    public final LoginUiTask loginUiTask;

    public LoginPageTask(LoginUiTask loginUiTask) {
        this.loginUiTask = loginUiTask;
    }

    @Override
    public void doTask() {
        LoginManager.getInstance().openUrl(loginUiTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 91), 0);

        ReportHelper.reportEvent(loginUiTask.loginTask.activity, StringDecoder.decode(new byte[]{}, 143), new String[]{StringDecoder.decode(new byte[]{}, 118)});
    }
}

/*
 * Implements the login service interface and is marked with ServiceImpl; its one operation takes a
 * result callback and is implemented natively.
 */
package app.sdk.account.service;

import app.core.common.api.registry.service.LoginService;
import app.core.common.api.registry.login.callback.ResultCallback;

import android.support.util.PFm5Lgp2X8;

import com.razerdp.annotations.modules.ServiceImpl;

/**
 * 登录服务
 */
@ServiceImpl
public class LoginServiceImpl implements LoginService {
    static {
        PFm5Lgp2X8.classes3Init0(249);
    }

    @Override
    public native void OOooO0oo(ResultCallback callback);

}

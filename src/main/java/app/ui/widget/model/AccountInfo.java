package app.ui.widget.model;

import android.support.util.xgtgU8lt;

/**
 * 账号模型
 */

public class AccountInfo {
    public String sessionId;

    public String userId;

    static {
        xgtgU8lt.classes3Init0(379);
    }

    public String userName;
    public String nickName;
    public String  avatarUrl ;
    public String token;
    public String phone;
    public String email;

    public native String O0o0OO0();
    public native String O0o0oo0();
    public native String OooOo0();
    public native String OooooO();
    public AccountInfo() {

        
    }
    @Override
    public native String toString();

    public native String o0ooO();
    public native String oOOooO0();

    public AccountInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    public native String ooo0o0O0();

    public native String oO0ooO0();

    public native void OO0o0OO(String userId);

    public native void OO0ooO(String userName);
    public native void OOOo0(String nickName);

    public native void OOo0O0OO(String a);




    public native void Oo0oo(String e);

    public native void OoOO(String sessionId) ;
    public native void o0O0O0O0(String phone);

    public native void o0Oo0O0(String s);


}

/*
 * Stores an encrypted cookie string for each account id and later copies one account's cookies
 * into the WebView cookie store. saveCookie encrypts the cookie under the order's preferred id
 * through CookieEncryptUtil and records that id as the last account. syncCookies chooses an
 * account (the preferred id from CookieHelper's order info, else the recorded last account),
 * decrypts its cookie string, splits it into name/value pairs with parseCookies, writes each pair
 * to CookieManager and then flushes. Every instance method reads the static context set by
 * getInstance(Context), so that call must come first.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.info.PayParams;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * Title: CookieAccountManager<br>
 */
public class CookieAccountManager {
    /**
     * Application context shared by every call; it is null until the first getInstance(Context)
     * and is overwritten on each later call.
     */
    private static Context appContext;

    /**
     * The holder's static field is built on first access to the holder, so there is one lazily
     * created instance.
     */
    public static final class InstanceHolder {
        private static final CookieAccountManager INSTANCE = new CookieAccountManager();

        public static CookieAccountManager getInstance() {
            return INSTANCE;
        }
    }


    /**
     * Each call replaces the shared context with the caller's application context before returning
     * the single instance; a null context throws here.
     */
    public static CookieAccountManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return CookieAccountManager.InstanceHolder.getInstance();
    }

    private CookieAccountManager() {
    }


    /**
     * 解析 Cookie 字符串
     *
     * @param cookieString Cookie 字符串
     * @return Cookie 键值对
     */
    private static Map<String, String> parseCookies(String cookieString) {
        Map<String, String> cookieMap = new HashMap<>();
        if (TextUtils.isEmpty(cookieString)) {
            return cookieMap;
        }

        // Splits on a fixed separator, then each non-empty entry on a second separator; only
        // entries with exactly two parts are kept, and a later duplicate name overwrites the
        // earlier value.
        String[] cookies = cookieString.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 101));
        for (String cookie : cookies) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] parts = cookie.split(StringDecoder2.decodeAndDecrypt(new byte[]{}, 38));
                if (parts.length == 2) {
                    String name = parts[0].trim();
                    // Only the name is trimmed; the value is stored unchanged.
                    String value = parts[1];
                    cookieMap.put(name, value);
                }
            }
        }
        return cookieMap;
    }


    /**
     * 保存 Cookie 信息
     *
     * @param orderInfo 订单信息
     * @param cookie   Cookie 信息
     * @return 是否保存成功
     */
    public boolean saveCookie(PayParams orderInfo, String cookie) {
        String preferredId = (orderInfo != null) ? orderInfo.getPreferredId() : null;

        // A null order, an empty preferred id or an empty cookie skips all work and returns false.
        boolean isValid = !TextUtils.isEmpty(preferredId) && !TextUtils.isEmpty(cookie);

        boolean isSuccess = false;
        if (isValid) {
            try {
                boolean encrypted = CookieEncryptUtil.encrypt(appContext, preferredId, cookie);
                // The last account is recorded even when encrypt returns false; the result
                // reflects only the encryption outcome, and an exception leaves it false.
                CookieEncryptUtil.updateLastAccount(appContext, preferredId);
                isSuccess = encrypted;
            } catch (Exception e) {
                LOG.i(StringDecoder.decode(new byte[]{}, 151)
                      , StringDecoder2.decodeAndDecrypt(new byte[]{}, 248) + e.toString());
            }
        }

        return isSuccess;
    }


    public void syncCookies(SyncCallback callback) {
        if (callback == null) {
            return;
        }
        String account = null;
        // 自动同步 Cookie 到 webview 中
        PayParams orderInfo = CookieHelper.buildOrderInfo(StringDecoder2.decodeAndDecrypt(new byte[]{}, 25));
        // The recorded last account is used only when order info exists but has no preferred id; a
        // null order info leaves account null, which ends the sync below.
        if (orderInfo != null) {
            account = orderInfo.getPreferredId();
            if (TextUtils.isEmpty(account)) {
                account = CookieEncryptUtil.getLastAccount(appContext);
                LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 5)
                      , StringDecoder2.decodeAndDecrypt(new byte[]{}, 54) + account);
                LoginManager.getInstance().reportAccountEvent(account);
            }
        }

        if (TextUtils.isEmpty(account)) {
            LOG.i(StringDecoder2.decodeAndDecrypt(new byte[]{}, 188)
                  , StringDecoder2.decodeAndDecrypt(new byte[]{}, 118));
            // Even without an account the callback fires, so a non-null callback is notified
            // exactly once on every path.
            callback.onComplete();
            return;
        }
        try {
            String cookies = CookieEncryptUtil.decrypt(appContext, account);
            if (!TextUtils.isEmpty(cookies)) {

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                Map<String, String> cookieMap = parseCookies(cookies);

                Iterator<Map.Entry<String, String>> iterator = cookieMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    CookieManager cm = CookieManager.getInstance();
                    cm.setCookie(StringDecoder.decode(new byte[]{}, 3), entry.getKey() + StringDecoder.decode(new byte[]{}, 156) + entry.getValue());
                }

                // flush exists only from API 21 (LOLLIPOP) and persists the cookies just set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().flush();
                }
            }
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 95)
                  , StringDecoder2.decodeAndDecrypt(new byte[]{}, 214) + e.toString());
        } finally {
            // Runs after success, after empty decrypted cookies, or after an exception, so the
            // caller is always told the sync has ended.
            callback.onComplete();
        }
    }


    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }
}

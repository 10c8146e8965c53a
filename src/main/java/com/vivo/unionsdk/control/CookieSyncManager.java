/*
 * Stores web cookies encrypted per account and later writes them back into the WebView
 * CookieManager. saveCookie encrypts the cookie under the plugin's display name and records that
 * name as the last account. syncCookies picks an account, decrypts its cookie, splits it into
 * name/value pairs and sets each one for a fixed URL, then notifies the callback. The context
 * lives in a static field set by getInstance(Context), which must be called before any other
 * method.
 */
package com.vivo.unionsdk.control;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.cache.PluginInfo;
import com.vivo.unionsdk.security.WebCookieHelper;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class CookieSyncManager {
  /**
   * Shared by every caller; each getInstance(Context) call replaces it with that context's
   * application context.
   */
  private static Context appContext;
  private CookieSyncManager() {

  }

  /**
   * 解析Cookie字符串到Map中
   * @return 返回Map集合
   */
  private static Map<String, String> parseCookieString(String cookieString) {
      Map<String, String> cookieMap = new HashMap<>();
      
      if (TextUtils.isEmpty(cookieString)) {
          return cookieMap;
      }

      // Both separators go to String.split and are therefore treated as regular expressions.
      String[] pairs = cookieString.split(StringDecryptor.decrypt(new byte[]{}, 69));
      for (String pair : pairs) {
          if (!TextUtils.isEmpty(pair)) {
              String[] kv = pair.split(StringDecryptor.decrypt(new byte[]{}, 198));
              // Pairs with more or fewer than two parts are dropped, including one with an empty
              // value, since split removes trailing empty strings. Keys are trimmed but values are
              // not, and a repeated key keeps its last value.
              if (kv.length == 2) {
                  cookieMap.put(kv[0].trim(), kv[1]);
              }
          }
      }

      return cookieMap;
  }

  /**
   * 保存cookie到本地
   */
  public boolean saveCookie(PluginInfo pluginInfo, String cookie) {
      String account = pluginInfo != null ? pluginInfo.getDisplayName() : null;
      if (TextUtils.isEmpty(account) || TextUtils.isEmpty(cookie)) {
          return false;
      }
      
      // The last account is updated even when encrypt returns false, while any exception skips
      // that update and returns false.
      try {
          // 保存加密的cookie数据
          boolean saved = CookieEncryptUtil.encrypt(appContext, account, cookie);
          // 更新最后登录账号
          CookieEncryptUtil.updateLastAccount(appContext, account);
          return saved;
      } catch (Exception e) {
          LOG.i(StringDecryptor.decrypt(new byte[]{}, 147), XorDecoder.decode(new byte[]{}, 162) + e.toString());
          return false;
      }
  }

  /**
   * 同步Cookie到WebView
   */
  public void syncCookies(CookieSyncCallback callback) {
      // A null callback returns without syncing anything.
      if (callback == null) return;

      String account = null;

      // 尝试获取账号
      PluginInfo orderInfo = WebCookieHelper.parseOrderInfo(XorDecoder.decode(new byte[]{}, 166));
      // When no order info is parsed, account stays null and the saved last account is not tried.
      if (orderInfo != null) {
          account = orderInfo.getDisplayName();
          // 如果账号为空,尝试获取之前保存的账号
          if (TextUtils.isEmpty(account)) {
              account = CookieEncryptUtil.getLastAccount(appContext);
              LOG.i(XorDecoder.decode(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 1) + account);
              // 同步到AccountHolder
              AccountHolder.getInstance().setLastAccount(account);
          }
      }

      // 如果最终还是没有账号,则不同步Cookie
      if (TextUtils.isEmpty(account)) {
          LOG.i(StringDecryptor.decrypt(new byte[]{}, 247), XorDecoder.decode(new byte[]{}, 121));
          callback.onSyncFinished();
          return;
      }

      try {
          // 解密Cookie
          String decryptedCookie = CookieEncryptUtil.decrypt(appContext, account);
          
          // 如果有Cookie需要设置
          if (!TextUtils.isEmpty(decryptedCookie)) {
              CookieManager cookieManager = CookieManager.getInstance();
              cookieManager.setAcceptCookie(true);

              // 解析并设置Cookie
              Map<String, String> cookieMap = parseCookieString(decryptedCookie);
              for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
                  // Each pair is set separately on the same URL, rebuilt as key, separator and
                  // value.
                  cookieManager.setCookie(XorDecoder.decode(new byte[]{}, 7), 
                      entry.getKey() + StringDecryptor.decrypt(new byte[]{}, 116) + entry.getValue());
              }

              // 在Android 5.0及以上版本强制刷新Cookie
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  cookieManager.flush();
              }
          }
      } catch (Exception e) {
          LOG.e(StringDecryptor.decrypt(new byte[]{}, 191), StringDecryptor.decrypt(new byte[]{}, 95) + e.toString());
      } finally {
          // Runs after success and after any exception, so every non-null callback is notified
          // exactly once.
          callback.onSyncFinished();
      }
  }

  /**
   * 获取最后登录的账号
   */
  public String getLastAccount() {
      return CookieEncryptUtil.getLastAccount(appContext);
  }

  public static final class InstanceHolder {
    private static final CookieSyncManager instance = new CookieSyncManager();

    public static CookieSyncManager getInstance() {
      return instance;
    }
  }

  /**
   * Each call overwrites the shared static context before returning the single instance.
   */
  public static CookieSyncManager getInstance(Context context) {
    appContext = context.getApplicationContext();
    return InstanceHolder.getInstance();
  }
}

package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.mobilead.util.AdCacheUtil;

/** Whether a WeChat mini-program of the media can be opened. */
public class WxAppManager {
    private static volatile WxAppManager instance;

    public static WxAppManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WxAppManager.class) {
                if (instance == null) {
                    instance = new WxAppManager();
                }
            }
        }
        return instance;
    }

    public boolean isSupported(String appId) {
        return appId != null && AdCacheUtil.isWxSupported();
    }
}

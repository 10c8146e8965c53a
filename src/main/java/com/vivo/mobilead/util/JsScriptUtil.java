package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

/** The script a smart page runs once shown: the policy's template with its data put in place of %s. */
public class JsScriptUtil {
    public static String buildScript(Context context, String template, String data) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        return template.replace("%s", data == null ? "" : data);
    }
}

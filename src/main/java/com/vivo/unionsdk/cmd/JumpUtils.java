package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * Opens pages: a page of the service app (by jump type, through a JumpCommand), or an activity by its URI.
 */
public final class JumpUtils {
    private JumpUtils() {
    }

    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }

    public static void jumpTo(Activity activity, String target, String packageName, Map<String, String> params) {
        startView(activity, target, null, params);
    }

    public static void jumpToGameCenter(Activity activity, String target, String packageName,
            Map<String, String> params) {
        startView(activity, target, null, params);
    }

    /** Opens the page at uri inside the given package (the game's own package for the SDK's pages). */
    public static void jumpToClientActivity(Activity activity, String uri, String packageName,
            Map<String, String> params) {
        startView(activity, uri, packageName, params);
    }

    private static void startView(Activity activity, String uri, String packageName, Map<String, String> params) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri == null ? "" : uri));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("JumpUtils", "no page for " + uri, e);
        }
    }
}

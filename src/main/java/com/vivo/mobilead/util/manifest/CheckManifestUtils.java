/*
 * Verifies at run time that the host app's manifest declares what the SDK needs. An activity is
 * looked up by class name through the package manager, and each entry of
 * PermissionList.permissions is searched for among the app's requested permissions. A missing
 * declaration raises IllegalStateException instead of returning false, so the caller fails at
 * once. On Android 6.0 and later, a permission that is declared but not granted is only logged.
 */
package com.vivo.mobilead.util.manifest;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.vivo.mobilead.util.VADLog;

/**
 * 检测 AndroidManifest 中的声明
 */
public class CheckManifestUtils {

    /**
     * Log tag shared by both checks.
     */
    private static String tag = "CheckManifestUtils";

    /**
     * 检测需要的activity
     */
    public static boolean checkActivityDeclared(Context context, String activities) {
        // The method returns true or throws; result is set to false only just before the throw.
        boolean result = true;
        Intent intent = new Intent();
        PackageManager pm = context.getPackageManager();//得到包管理器
        // Explicit component in the app's own package, so resolveActivity matches only a manifest
        // entry with this exact class name.
        intent.setClassName(context.getPackageName(), activities);
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);

        if (resolveInfo == null) {
            result = false;
            Log.i(tag, activities + XorDecoder.decode(new byte[]{}, 241));
            throw new IllegalStateException(
                    XorDecoder.decode(new byte[]{}, 89) + activities + XorDecoder.decode(new byte[]{}, 81));
        }
        return result;
    }



    /**
     * 检测需要的权限
     */
    public static void checkPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Each listed permission must be declared; the first missing one ends the loop with an
        // exception.
        for (String permission : PermissionList.permissions) {
            if (!hasRequestedPermission(permission, context)) {
                VADLog.log(tag, XorDecoder.decode(new byte[]{}, 198));
                throw new IllegalStateException(XorDecoder.decode(new byte[]{}, 208) + permission + StringDecryptor.decode(new byte[]{}, 250));
            }
            //版本大于等于Android 6.0
            if (Build.VERSION.SDK_INT >= 23) {
                int checkedPermission = packageManager.checkPermission(permission, packageName);
                if (PackageManager.PERMISSION_DENIED == checkedPermission) {
                    VADLog.log(tag, XorDecoder.decode(new byte[]{}, 62) + permission);
                }
            }

        }
    }

    /**
     * Compares the requested permissions from PackageInfo by exact string equality; returns false
     * when the list is null, nothing matches, or any exception such as NameNotFoundException is
     * caught.
     */
    public static boolean hasRequestedPermission(String requestedPermission, Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // The GET_PERMISSIONS flag is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    if (permission.equals(requestedPermission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Builds ManifestData for the running app by reflectively parsing its own APK at
 * ApplicationInfo.sourceDir. readPackage creates a parser object and picks a parse method by SDK
 * level. It then reads fields of the parsed package and passes them to addActivities (twice, for
 * activities and then receivers), addServices, addNames and addBundle. The helpers createInstance,
 * findMethod, findDeclaredField and findPublicField supply the reflective access. Any failure is
 * logged and null is returned, so callers get a complete ManifestData or nothing.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestData;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PackageInfoReader {
    /**
     * Returns null when the package lookup fails or when any reflective step throws, and a
     * half-filled manifest is thrown away.
     */
    public static ManifestData readPackage(Context cxt) {
        ApplicationInfo info = null;

        try {
            info = cxt.getPackageManager().getApplicationInfo(cxt.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException exx) {
            info = null;
        }

        if (null == info) {
            return null;
        }


        try {
            ManifestData manifest = new ManifestData();
            // Below SDK 21, the parser constructor takes the APK path and parsing takes (File,
            // String, DisplayMetrics, int). Otherwise a no-arg constructor and (File, int) are
            // used.
            boolean isMarshmallow = Build.VERSION.SDK_INT < 21;
            Class<?>[] clss = isMarshmallow ? new Class<?>[]{String.class} : null;
            Object[] args = isMarshmallow ? new Object[]{info.sourceDir} : null;
            Object packageParser = createInstance(XorDecoder.decode(new byte[]{}, 63), clss, args);
            Method parsePackageMethod;
            if (isMarshmallow) {
                parsePackageMethod = findMethod(packageParser, XorDecoder.decode(new byte[]{}, 101), File.class, String.class, DisplayMetrics.class, int.class);
            } else {
                parsePackageMethod = findMethod(packageParser, StringDecryptor.decryptString(new byte[]{}, 213), File.class, int.class);
            }
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            // Flags of 0 are passed in both forms, and the DisplayMetrics object is used only by
            // the pre-21 call.
            Object parsePackage = isMarshmallow ? parsePackageMethod.invoke(packageParser, new File(info.sourceDir), info.sourceDir, metrics, 0) : parsePackageMethod.invoke(packageParser, new File(info.sourceDir), 0);
            // The boolean sends the first list to addActivity and the second to addReceiver.
            addActivities(manifest, findDeclaredField(parsePackage, StringDecryptor.decryptString(new byte[]{}, 68)).get(parsePackage), false);
            addActivities(manifest, findDeclaredField(parsePackage, XorDecoder.decode(new byte[]{}, 169)).get(parsePackage), true);
            addServices(manifest, findDeclaredField(parsePackage, StringDecryptor.decryptString(new byte[]{}, 127)).get(parsePackage));
            // Each string in this list is recorded as a provider entry.
            addNames(manifest, (ArrayList<String>) (findDeclaredField(parsePackage, StringDecryptor.decryptString(new byte[]{}, 161)).get(parsePackage)));
            addBundle(manifest, (Bundle) (findDeclaredField(parsePackage, StringDecryptor.decryptString(new byte[]{116, 47, 97, 71, 57, 114, 118, 101, 113, 115, 117, 80, 55, 112, 114, 55, 10}, 218)).get(parsePackage)));
            return manifest;
        } catch (Exception exx) {
            LOG.e(XorDecoder.decode(new byte[]{}, 255), StringDecryptor.decryptString(new byte[]{}, 166), exx);
        }

        return null;
    }

    /**
     * getField searches only public fields, including inherited ones, unlike getDeclaredField.
     */
    private static Field findPublicField(Object obj, String fieldName) throws NoSuchFieldException {
        Field field = obj.getClass().getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /**
     * Each list element holds an ActivityInfo in a declared field and its filters in a public
     * field. The name and theme are copied, and a null filter list leaves the entry with no
     * filters.
     */
    private static void addActivities(ManifestData manifest, Object objActivities, Boolean isReceiver) throws IllegalAccessException, NoSuchFieldException {
        ArrayList objs = (ArrayList) objActivities;

        if (null == objs) {
            return;
        }

        for (Object obj : objs) {
            ActivityInfo info = (ActivityInfo) findDeclaredField(obj, StringDecryptor.decryptString(new byte[]{}, 88)).get(obj);
            ActivityEntry entry = new ActivityEntry(info.name);
            entry.setTheme(info.theme);

            ArrayList<IntentFilter> filters = (ArrayList<IntentFilter>) findPublicField(obj, XorDecoder.decode(new byte[]{}, 58)).get(obj);

            if (null != filters) {
                for (IntentFilter filter : filters) {
                    entry.addIntentFilter(filter);
                }
            }
            if (isReceiver) {
                manifest.addReceiver(entry);
            } else {
                manifest.addActivity(entry);
            }
        }
    }

    /**
     * Services keep only the name from their ServiceInfo, as plain ComponentEntry objects with no
     * theme or filters.
     */
    private static void addServices(ManifestData manifest, Object objServices) throws IllegalAccessException, NoSuchFieldException {
        ArrayList objs = (ArrayList) objServices;

        if (null == objs) {
            return;
        }

        for (Object obj : objs) {
            ServiceInfo info = (ServiceInfo) findDeclaredField(obj, XorDecoder.decode(new byte[]{}, 167)).get(obj);
            manifest.addService(new ComponentEntry(info.name));
        }
    }

    private static void addNames(ManifestData manifest, ArrayList<String> names) {
        if (null == names) {
            return;
        }
        for (String name : names) {
            manifest.addProvider(new ComponentEntry(name));
        }
    }

    /**
     * A null Bundle adds no meta-data.
     */
    private static void addBundle(ManifestData manifest, Bundle bundle) {
        if (null == bundle) {
            return;
        }

        manifest.addMetaData(bundle);
    }

    /**
     * A null type array picks the no-arg constructor and null values call it with no arguments.
     * The two arrays must be both null or both set with matching lengths.
     */
    private static Object createInstance(String className, Class<?>[] args, Object[] values) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(className);
        Constructor<?> cst;
        if (null == args) {
            cst = cls.getDeclaredConstructor();
        } else {
            cst = cls.getDeclaredConstructor(args);
        }
        if (null == values) {
            return cst.newInstance();
        } else {
            return cst.newInstance(values);
        }
    }

    /**
     * getDeclaredMethod looks only at the host's own runtime class, not its superclasses.
     * setAccessible lets non-public methods be invoked.
     */
    private static Method findMethod(Object host, String name, Class<?>... param) throws NoSuchMethodException {
        Method method = host.getClass().getDeclaredMethod(name, param);
        method.setAccessible(true);
        return method;
    }

    /**
     * The lookup is on the runtime class of obj, and setAccessible allows reading private fields.
     */
    private static Field findDeclaredField(Object obj, String fieldName) throws NoSuchFieldException {
        Field field = obj.getClass().getDeclaredField(fieldName);
        if (field == null) {
            field = obj.getClass().getField(fieldName);
        }
        field.setAccessible(true);
        return field;
    }
}

/*
 * Reads the running app's own package archive through reflection and turns what it finds into a
 * ComponentRegistry. A helper object is built from a class named by a decoded string. A parse
 * method is then called on it, and both the constructor and that method differ by API level. Named
 * fields are read from the parse result: two activity lists go in as primary and secondary
 * components, services as secondary, a list of names as primary, and a Bundle is attached. If the
 * application info can't be found, or any reflective step fails, the result is null rather than a
 * partly filled registry.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ComponentRegistry;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;

/**
 * 扫描当前进程的包信息
 */
public class PackageScanner {

    /**
     * 扫描包信息
     *
     * @return 注册的组建信息
     */
    public static ComponentRegistry scanPackage(Context context) {
        // getApplicationInfo either returns a value or throws; the exception is swallowed, so the
        // null check below covers the case where the package can't be resolved.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo == null)
            return null;
        try {
            ComponentRegistry registry = new ComponentRegistry();
            boolean isBelow21 = Build.VERSION.SDK_INT < 21;

            //doc API 21以下使用带参构造和四参数的方法
            Object reflectedObj = newInstance(StringDecoder.decode(new byte[]{}, 13),
                    isBelow21 ? new Class[]{String.class} : null,
                    isBelow21 ? new Object[]{applicationInfo.sourceDir} : null);
            // The method is looked up only among the runtime class's own declared methods, so one
            // inherited from a superclass would not be found and the outer catch would return
            // null.
            Method targetMethod;
            if (isBelow21) {
                targetMethod = getDeclaredMethod2(reflectedObj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 91), File.class, String.class, DisplayMetrics.class, int.class);
            } else {
                targetMethod = getDeclaredMethod2(reflectedObj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 45), File.class, int.class);
            }
            // The metrics are created on both paths but passed only to the pre-21 four-argument
            // call.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            Object resultObj;
            if (isBelow21) {
                // Both branches pass flags 0 and the APK path from applicationInfo.sourceDir.
                resultObj = targetMethod.invoke(reflectedObj, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, displayMetrics, 0);
            } else {
                resultObj = targetMethod.invoke(reflectedObj, new File(applicationInfo.sourceDir), 0);
            }

            // Each field is read by name from the parse result. A missing field throws
            // NoSuchFieldException, which the catch below turns into a logged null.
            Field firstListField = getDeclaredField2(resultObj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 179));
            // The Boolean argument chooses the registry list: FALSE sends the first list's entries
            // to addComponent, TRUE sends the second list's to addSecondaryComponent.
            addActivities(registry, firstListField.get(resultObj), Boolean.FALSE);

            Field secondListField = getDeclaredField2(resultObj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 228));
            addActivities(registry, secondListField.get(resultObj), Boolean.TRUE);

            Field serviceListField = getDeclaredField2(resultObj, StringDecoder.decode(new byte[]{}, 33));
            addServices(registry, serviceListField.get(resultObj));

            Field namesField = getDeclaredField2(resultObj, StringDecoder.decode(new byte[]{}, 176));
            // The cast is unchecked; a non-String element would fail with ClassCastException while
            // iterating, and the outer catch would handle it.
            addComponentNames(registry, (ArrayList<String>) namesField.get(resultObj));

            Field bundleField = getDeclaredField2(resultObj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 91));
            addBundle(registry, (Bundle) bundleField.get(resultObj));

            return registry;
        } catch (Exception e) {
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121),
                    StringDecoder2.decodeAndDecrypt(new byte[]{}, 213), e);
        }

        return null;
    }

    /**
     * getField searches only public fields, including inherited ones. Unlike getDeclaredField2, it
     * does not look at non-public fields of the class itself.
     */
    private static Field getPublicField(Object instance, String name) throws NoSuchFieldException {
        Field field = instance.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * 添加Activity类型的组件
     */
    private static void addActivities(ComponentRegistry registry, Object resources, Boolean secondary) throws IllegalAccessException, NoSuchFieldException {
        // A null list adds nothing. A value that is not an ArrayList throws ClassCastException up
        // to scanPackage.
        ArrayList list = (ArrayList) resources;
        if (list == null)
            return;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Object obj = iterator.next();
            // Each list element carries an ActivityInfo in a declared field; only its name and
            // theme are copied into the entry.
            Field activityInfoField = getDeclaredField2(obj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 182));
            android.content.pm.ActivityInfo componentRegistryActivityInfo = (android.content.pm.ActivityInfo) activityInfoField.get(obj);

            ActivityEntry entry = new ActivityEntry(componentRegistryActivityInfo.name);
            entry.setTheme(componentRegistryActivityInfo.theme);
            // The filter list is found with getPublicField rather than getDeclaredField2, so it
            // may be declared on a superclass of the element. A null list leaves the entry with no
            // filters.
            ArrayList<IntentFilter> intentFilters = (ArrayList<IntentFilter>) getPublicField(obj, StringDecoder2.decodeAndDecrypt(new byte[]{}, 240)).get(obj);
            if (intentFilters != null) {
                for (IntentFilter intentFilter : intentFilters) {
                    entry.addIntentFilter(intentFilter);
                }
            }
            // Both callers pass only Boolean.TRUE or Boolean.FALSE, so this unboxing never meets
            // null.
            if (secondary)
                registry.addSecondaryComponent(entry);
            else
                registry.addComponent(entry);
        }
    }

    private static void addServices(ComponentRegistry registry, Object resources) throws IllegalAccessException, NoSuchFieldException {
        ArrayList list = (ArrayList) resources;
        if (list == null)
            return;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Object obj = iterator.next();
            // Services keep only their name and always go into the secondary set.
            Field info = getDeclaredField2(obj, StringDecoder.decode(new byte[]{}, 167));
            android.content.pm.ServiceInfo appInfo = (android.content.pm.ServiceInfo) info.get(obj);

            registry.addSecondaryComponent(new ComponentInfo(appInfo.name));
        }
    }

    /**
     * Each name becomes a plain ComponentInfo in the primary set; a null list adds nothing.
     */
    private static void addComponentNames(ComponentRegistry registry, ArrayList<String> list) {
        if (list == null)
            return;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            String name = (String) iterator.next();

            registry.addComponent(new ComponentInfo(name));
        }
    }

    private static void addBundle(ComponentRegistry registry, Bundle bundle) {
        // Skipping null keeps the registry from ever receiving a null Bundle.
        if (bundle == null)
            return;
        registry.addBundle(bundle);
    }

    /**
     * A null types array selects the no-argument constructor, and null values calls it with no
     * arguments. scanPackage sets both from the same flag, so they are always null together or set
     * together.
     */
    private static Object newInstance(String className, Class<?>[] types, Object[] values)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        Constructor<?> ctor;

        if (types == null) {
            ctor = clazz.getDeclaredConstructor();
        } else {
            ctor = clazz.getDeclaredConstructor(types);
        }

        if (values == null) {
            return ctor.newInstance();
        } else {
            return ctor.newInstance(values);
        }
    }

    /**
     * Only methods declared directly on the instance's runtime class are searched. setAccessible
     * lets a non-public one be invoked.
     */
    private static Method getDeclaredMethod2(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Method meth = null;

        meth = instance.getClass().getDeclaredMethod(name, parameterTypes);
        meth.setAccessible(true);

        return meth;
    }

    /**
     * Looks up a field declared on the instance's runtime class and makes it readable; a missing
     * name ends in NoSuchFieldException.
     */
    private static Field getDeclaredField2(Object instance, String name) throws NoSuchFieldException {
        Field field = null;

        field = instance.getClass().getDeclaredField(name);
        if (null == field) {
            field = instance.getClass().getField(name);
        }
        field.setAccessible(true);

        return field;
    }
}

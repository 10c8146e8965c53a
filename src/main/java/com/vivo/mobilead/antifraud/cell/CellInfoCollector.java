/*
 * Builds a string map of serving-cell details for the running app. getCellInfo checks two
 * permissions through PackageManager, obtains a CellLocation and copies its GSM or CDMA fields
 * into the map, using keys produced by StringDecryptor and StringUtils2. The location comes first
 * from queryCellLocation, which uses detectPlatformVariant to pick a context object name and a
 * class, tries several reflective method calls on that object, and falls back to parseCellLocation
 * over a returned list. If that yields null, a method is invoked on fallbackSource through
 * MethodInvoker. The context and fallbackSource fields are set only by the constructor, from
 * AppContextHolder.context, and exceptions are swallowed into FAILURE_KEY entries or null results.
 */
package com.vivo.mobilead.antifraud.cell;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.log.MethodInvoker;
import com.vivo.mobilead.antifraud.log.StringUtils2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * 负责从主体App收集相关信息
 */
public final class CellInfoCollector {

    /* 出错时写入的键 */
    private static final String FAILURE_KEY = StringDecryptor.decryptString(new byte[]{},
            121);
    /**
     * Set only in the constructor; while it stays null, getCellInfo throws at its first use and
     * ends in its outer catch, returning just the FAILURE_KEY entry with an empty value.
     */
    private Context context = null;

    /**
     * Result of a MethodInvoker call on the context during construction; used only as the second
     * source of a CellLocation in getCellInfo.
     */
    private Object fallbackSource = null;

    /**
     * 获取手机设备相关标识信息
     */
    public final HashMap<String, String> getCellInfo() {
        // Result map: empty when neither permission is granted or no usable location is found, and
        // carrying FAILURE_KEY when a step throws.
        HashMap<String, String> value = new HashMap<String, String>();
        // Stays empty until both permission checks have passed, so failures before that point
        // record an empty value under FAILURE_KEY while later failures record the decoded string
        // assigned below.
        String failureValue = "";
        try {
            /* 判断权限 */
            PackageManager pm = context.getPackageManager();

            // Zero equals PackageManager.PERMISSION_GRANTED, so a state stays zero only when that
            // permission is held.
            int permissionState = 0;

            String permission = StringDecryptor.decryptString(new byte[]{},
                    128);
            String otherPermission = StringDecryptor.decryptString(new byte[]{},
                    63);

            // Each check has its own catch, so an exception from PackageManager returns the
            // failure entry at once instead of reaching the location lookup.
            try {
                permissionState = pm.checkPermission(permission,
                        context.getPackageName());
            } catch (Exception e) {
                value.put(FAILURE_KEY, failureValue);
                return value;
            }

            int otherPermissionState = 0;

            try {
                otherPermissionState = pm
                        .checkPermission(otherPermission, context.getPackageName());
            } catch (Exception e) {
                value.put(FAILURE_KEY, failureValue);
                return value;
            }

            // Either permission is enough to continue; with both denied the map is returned empty,
            // without a FAILURE_KEY entry.
            if (permissionState != 0 && otherPermissionState != 0) {
                return value;
            }

            // From here on, a failure is reported with this decoded value rather than the empty
            // string.
            failureValue = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                    194));
            CellLocation loc = null;
            // Reflection runs first; the MethodInvoker path runs only when it yields null and the
            // constructor managed to set fallbackSource, and a ClassCastException from that cast
            // lands in the catch below.
            try {
                // 1. 优先通过反射查询
                loc = queryCellLocation();

                // 2. 备用：使用 MethodInvoker
                if (loc == null && this.fallbackSource != null) {
                    loc = (CellLocation) MethodInvoker.invoke(this.fallbackSource, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            146)));
                }
            } catch (Exception e) {
                value.put(FAILURE_KEY, failureValue);
                return value;
            }

            // Only GsmCellLocation and CdmaCellLocation produce entries; a null location or any
            // other subclass returns the map empty.
            if (loc == null) {
                return value;
            } else if (loc instanceof GsmCellLocation) {
                // A fixed key and value pair marks which branch filled the map; the GSM branch
                // adds three entries in all and the CDMA branch six.
                value.put(StringDecryptor.decryptString(new byte[]{},
                        20), StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        251)));
                GsmCellLocation gsmCellLoc = (GsmCellLocation) loc;
                // Ids are stored as decimal strings of the raw int values, with no range check.
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        203)), String.valueOf(gsmCellLoc.getCid()));
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        107)), String.valueOf(gsmCellLoc.getLac()));
            } else if (loc instanceof CdmaCellLocation) {
                value.put(StringDecryptor.decryptString(new byte[]{},
                        144), StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        206)));
                CdmaCellLocation cdmaCellLoc = (CdmaCellLocation) loc;
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        50)), String.valueOf(cdmaCellLoc.getBaseStationId()));
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        66)), String.valueOf(cdmaCellLoc.getNetworkId()));
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        137)), String.valueOf(cdmaCellLoc.getSystemId()));
                // Latitude and longitude are copied as the raw ints CdmaCellLocation returns, with
                // no conversion to degrees.
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        150)), String.valueOf(cdmaCellLoc
                        .getBaseStationLatitude()));
                value.put(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        88)), String.valueOf(cdmaCellLoc
                        .getBaseStationLongitude()));
            } else {
                return value;
            }
            return value;
        } catch (Exception e) {
        }
        // Reached only when an exception escapes the outer try, for example from a null context.
        value.put(FAILURE_KEY, failureValue);
        return value;
    }

    /**
     * If the MethodInvoker call throws after context was assigned, fallbackSource stays null and
     * getCellInfo depends on queryCellLocation alone.
     */
    public CellInfoCollector() {
        try {
            Context startContext = AppContextHolder.context;
            if (startContext != null) {
                this.context = startContext;
                this.fallbackSource = MethodInvoker.invoke(this.context, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        5)), new Class<?>[]{
                                String.class
                        }, new Object[]{});
            }
        } catch (Exception e) {
            // 忽略
        }
    }

    /**
     * Looks up a no-parameter method declared on the target's own runtime class, so an inherited
     * method raises NoSuchMethodException to the caller; the result is unboxed, so a non-Integer
     * return throws ClassCastException.
     */
    private static int invokeIntMethod(Object target, String methodName, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method m = target.getClass().getDeclaredMethod(methodName);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return (int) m.invoke(target, args);
    }

    /**
     * 辅助方法：将反射返回的列表转换为 CellLocation
     */
    private CellLocation parseCellLocation(List<?> entries) {
        // Null or empty input yields null, which queryCellLocation passes on as no location.
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        // 获取反射所需的 ClassLoader
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        // At most one of these is filled, because the loop breaks after the first entry that is
        // read completely.
        GsmCellLocation gsmLocation = null;
        CdmaCellLocation cdmaLocation = null;
        int type = 0;

        // Entries are tried in list order; a null entry, an unmatched class, a null data object or
        // any exception moves on to the next entry.
        for (Object entry : entries) {
            if (entry == null) {
                continue;
            }

            // The four classes are loaded again for every entry, and a class that cannot be loaded
            // throws, which skips that entry.
            try {
                Class<?> firstGsmClass = classLoader.loadClass(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        90)));
                Class<?> secondGsmClass = classLoader.loadClass(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        226)));
                Class<?> thirdGsmClass = classLoader.loadClass(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        68)));
                Class<?> cdmaClass = classLoader.loadClass(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        248)));

                // 检查类型并进行转换
                Object typedEntry = null;
                type = 0; // 0: 不支持, 1-3: 转为 GsmCellLocation, 4: 转为 CdmaCellLocation

                // The checks run in a fixed order, so an entry matching more than one class takes
                // the lowest type number.
                if (firstGsmClass.isInstance(entry)) {
                    type = 1;
                    typedEntry = firstGsmClass.cast(entry);
                } else if (secondGsmClass.isInstance(entry)) {
                    type = 2;
                    typedEntry = secondGsmClass.cast(entry);
                } else if (thirdGsmClass.isInstance(entry)) {
                    type = 3;
                    typedEntry = thirdGsmClass.cast(entry);
                } else if (cdmaClass.isInstance(entry)) {
                    type = 4;
                    typedEntry = cdmaClass.cast(entry);
                }

                if (type == 0) {
                    continue; // 类型不支持
                }

                // --- 1. 获取内部数据对象 ---
                Object dataObject = invokeMethod(typedEntry, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        75)));
                // Without the inner data object there is nothing to read, so the entry is skipped.
                if (dataObject == null) {
                    continue;
                }

                // --- 2. 从数据对象中读取字段 ---
                if (type == 4) {
                    // Five ints are read by method name from the data object and passed to
                    // setCellLocationData as base station id, latitude (the inline call),
                    // longitude, system id and network id.
                    cdmaLocation = new CdmaCellLocation();
                    int sid = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            72)));
                    int nid = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            91)));
                    int bsid = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            142)));
                    int bslon = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            26)));
                    cdmaLocation.setCellLocationData(bsid, invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            255))), bslon, sid, nid);
                    break;
                }

                int lac;
                int cid;
                // Type 3 reads lac and cid through a different pair of method names than types 1
                // and 2; both paths end in setLacAndCid.
                if (type == 3) {
                    lac = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            49)));
                    cid = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            10)));
                    gsmLocation = new GsmCellLocation();
                } else {
                    lac = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            37)));
                    cid = invokeIntMethod(dataObject, StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            227)));
                    gsmLocation = new GsmCellLocation();
                }
                gsmLocation.setLacAndCid(lac, cid);
                break;

            } catch (Exception e) {
            }
        }

        // 最后一次识别出的类型决定返回哪个对象
        if (type == 4) {
            // When no entry converts, both locals are still null, so null is returned whatever
            // type holds.
            return cdmaLocation;
        }
        return gsmLocation;
    }

    /**
     * 通过反射在 ApplicationContext 上按名称获取对象
     */
    private Object getContextObject(String objectName) {
        // Calls a method named by a decoded string on the application context, passing objectName
        // as its only String argument; a null context or any exception gives null.
        try {
            if (this.context != null) {
                return MethodInvoker.invoke(this.context.getApplicationContext(), StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        62)), new Class[]{
                                String.class
                        }, new Object[]{
                                objectName
                        });
            }
        } catch (Exception e) {
        }
        return null;
    }

    private Object getLocationSource() {
        String objectName = null;

        // The variant picks which encrypted name is used; -1001 returns null without any lookup.
        int variant = detectPlatformVariant();

        switch (variant) {
            case 1:
                objectName = StringDecryptor.decryptString(new byte[]{},
                        255);
                break;

            case 2:
                objectName = StringDecryptor.decryptString(new byte[]{},
                        68);
                break;

            case 0:
                objectName = StringDecryptor.decryptString(new byte[]{},
                        74);
                break;

            default:
                return null;
        }

        return getContextObject(StringUtils2.decode(objectName));
    }

    private Class<?> loadSourceClass() {
        String className = null;
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();

        // Uses the same variant mapping as queryCellLocation, so the loaded class lines up with
        // the object fetched for that variant.
        int variant = detectPlatformVariant();

        switch (variant) {
            case 1:
                className = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        20));
                break;

            case 2:
                className = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        245));
                break;

            case 0:
                className = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        204));
                break;

            // With no name, loadClass throws and the catch below returns null.
            default:
                className = null;
                break;
        }

        try {
            return classLoader.loadClass(className);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过反射检测可用的类。
     *
     * @return 1 = 第一个类存在, 2 = 第二个类存在, 0 = 都不存在, -1001 = 安全异常
     */
    private static int detectPlatformVariant() {
        // The first class is probed before the second, so a runtime that has both reports 1; a
        // SecurityException from the first probe is swallowed, and only one from the second yields
        // -1001.
        try {
            Class.forName(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                    104)));
            return 1;
        } catch (Exception e) {
            // 继续尝试另一个类
        }

        try {
            Class.forName(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                    20)));
            return 2;
        } catch (SecurityException e) {
            return -1001;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 辅助函数：通过反射调用方法
     */
    private static Object invokeMethod(Object target, String methodName, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // Parameter types come from the runtime classes of args, with Integer mapped to int, so a
        // call passing 0 finds a declared method taking one int; a null argument throws
        // NullPointerException.
        Class<?> clazz = target.getClass();
        Class<?>[] argTypes = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            argTypes[i] = args[i].getClass();
            // 特殊处理基本类型的包装类
            if (argTypes[i] == Integer.class) {
                argTypes[i] = int.class;
            }
        }

        Method m = clazz.getDeclaredMethod(methodName, argTypes);
        if (!m.isAccessible()) {
            m.setAccessible(true);
        }
        return m.invoke(target, args);
    }

    /**
     * 通过反射依次尝试多种方式获取 CellLocation
     */
    private CellLocation queryCellLocation() {
        try {
            // Each variant fetches a different named object from the context; -1001 leaves source
            // null and the method returns null.
            int variant = detectPlatformVariant();
            Object source;

            switch (variant) {
                case 1:
                    source = getContextObject(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            30)));
                    break;

                case 2:
                    source = getContextObject(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            112)));
                    break;

                case 0:
                    source = getContextObject(StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            60)));
                    break;

                default:
                    source = null;
                    break;
            }

            if (source == null) {
                return null;
            }

            // If the class cannot be loaded, isInstance on null throws and the outer catch returns
            // null.
            Class<?> sourceClass = loadSourceClass();
            Object location = null;

            // A source that is not an instance of the loaded class skips all paths and yields
            // null.
            if (sourceClass.isInstance(source)) {
                Object sourceInstance = sourceClass.cast(source);

                // 路径 1: 无参调用
                String methodName1 = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                        74));
                // The paths below run in order, each only while every earlier one left location
                // null, and each swallows its own exception.
                try {
                    location = invokeMethod(sourceInstance, methodName1);
                } catch (Exception e1) {
                }

                // 路径 2: 同名方法，参数 0，再试参数 1
                if (location == null) {
                    try {
                        // Arguments 0 and 1 share one try, so an exception with 0 also skips the
                        // call with 1.
                        location = invokeMethod(sourceInstance, methodName1, 0);

                        if (location == null) {
                            location = invokeMethod(sourceInstance, methodName1, 1);
                        }
                    } catch (Exception e2) {
                    }
                }

                // 路径 3: 另一个带 int 参数的方法
                if (location == null) {
                    String indexedMethodName = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            170));
                    try {
                        location = invokeMethod(sourceInstance, indexedMethodName, 1);
                    } catch (Exception e5) {
                    }
                }

                if (location == null) {
                    // 路径 4: 获取列表后逐项解析
                    List<?> entries = null;
                    String listMethodName = StringUtils2.decode(StringDecryptor.decryptString(new byte[]{},
                            21));
                    try {
                        entries = (List<?>) invokeMethod(sourceInstance, listMethodName);
                    } catch (Exception e3) {
                    }
                    // 使用辅助函数解析列表
                    location = parseCellLocation(entries);
                }
            }

            // A path that returned another type makes this cast throw, which the outer catch turns
            // into null.
            if (location != null) {
                return (CellLocation) location;
            }
        } catch (Exception e) {
            // 外部异常也忽略
        }
        return null;
    }
}

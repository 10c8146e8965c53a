package app.ads.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils2 {
    /**
     * 在指定类中查找满足参数类型的方法。
     *
     * @param targetClass 目标类，为空时返回 null
     * @param methodName  方法名称，为空时返回 null
     * @param publicOnly  true 时使用 getMethod（public 方法，含继承的）；false 时使用 getDeclaredMethod（本类声明的方法，含私有方法）
     * @param parameterTypes 参数类型列表
     * @return 找到的 Method 对象，找不到时返回 null
     */
    public static Method findMethod(Class targetClass, String methodName, boolean publicOnly, Class... parameterTypes) {
        if (targetClass == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            return publicOnly
                    ? targetClass.getMethod(methodName, parameterTypes)
                    : targetClass.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 调用方法获取结果
     * @param targetObject 方法所在类的对象
     * @param method 待调用的方法
     * @param args 传入参数
     * @param setAccessible 为 false 时，若方法不可访问则先将其设为可访问；为 true 时不改变
     * @return 方法返回值，对象或方法为空、调用失败时返回 null
     */
    public static Object invokeMethod(Object targetObject, Method method, boolean setAccessible, Object... args) {
        if (targetObject == null || method == null) {
            return null;
        }

        try {
            if (!setAccessible && !method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(targetObject, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}

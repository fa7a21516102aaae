/*
 * Keeps a shared instance whose target field marks readiness, plus a static invoke that finds a
 * method by name and parameter types on an object's class or any superclass, makes it accessible
 * and calls it.
 */
package com.dorvazo.ads;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 反射调用助手：target 为要调用的对象，未设置时不可用。
 */
public class ReflectHelper {
    private static final ReflectHelper INSTANCE = new ReflectHelper();

    public Object target;

    public static ReflectHelper getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return target != null;
    }

    public boolean isAvailable() {
        return isReady();
    }

    /** 调用 target 上名为 methodName 的方法（含私有及父类方法），失败时返回 null */
    public static Object invoke(Object target, String methodName, String tag, Class<?>[] types, Object[] args) {
        try {
            // Walks from the runtime class up to Object; the first class declaring a match wins,
            // so a subclass's method hides its parent's.
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(methodName, types);
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (NoSuchMethodException ignored) {
                }
            }
        } catch (Throwable e) {
            // Any other failure, such as a null target or an exception thrown by the method, is
            // logged under tag; like a method found nowhere, it returns null, which looks the same
            // as a method that returns null.
            Log.w(tag, e);
        }
        return null;
    }
}

// Stands in for the pen SDK's native library glue: native handles and the calls the library makes back into Java.
package com.privivik.android.sdk.pen.engine.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class SpenNativeRuntime {
    private static final Map<Long, Object> HANDLES = new HashMap<>();
    private static long sNextHandle = 1;
    private static int sLastError = 0;

    private SpenNativeRuntime() {
    }

    public static synchronized long put(Object object) {
        long handle = sNextHandle++;
        HANDLES.put(handle, object);
        return handle;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(long handle) {
        return (T) HANDLES.get(handle);
    }

    public static synchronized void remove(long handle) {
        HANDLES.remove(handle);
    }

    /** The code the last failing call left for SpenError.getError(). */
    public static synchronized int lastError() {
        return sLastError;
    }

    public static synchronized void setError(int error) {
        sLastError = error;
    }

    /** Fails a call the way the library does: the code is kept and the caller's failure value returned. */
    public static <T> T fail(int error, T failureValue) {
        setError(error);
        return failureValue;
    }

    public static Object getField(Object object, String name) {
        try {
            return field(object.getClass(), name).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setField(Object object, String name, Object value) {
        try {
            field(object.getClass(), name).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a (possibly private) Java method of the object, as the library calls back into Java. */
    public static Object callBack(Object object, String name, Object... args) {
        if (object == null) {
            return null;
        }
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(object, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException) {
                            throw (RuntimeException) e.getCause();
                        }
                        throw new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException("no field " + name);
    }
}

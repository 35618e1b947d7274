package vellalor.core.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Merged helpers: reflective lookups that answer null where the platform lacks a member, the
 * children of a view, and a view model provider.
 */
public final class p1_2 {

    private p1_2() {
    }

    /** A declared field of a class, made accessible; null when there is none. */
    public static Field r(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException | RuntimeException e) {
            return null;
        }
    }

    /** A declared field of a class named by its name; null when either is missing. */
    public static Field u(String className, String name) {
        Class<?> type = forName(className);
        return type == null ? null : r(type, name);
    }

    /** A field's value on an object (null for a static field); null when it can't be read. */
    public static Object o(Object target, Field field) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** A public method of a class; null when there is none. */
    public static Method v(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }

    /** A declared method of a class, hidden ones included, made accessible; null when there is none. */
    public static Method s(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException | RuntimeException e) {
            return null;
        }
    }

    /** A declared method of a class named by its name; null when either is missing. */
    public static Method t(String className, String name, Class<?>... parameterTypes) {
        Class<?> type = forName(className);
        return type == null ? null : s(type, name, parameterTypes);
    }

    /** Calls a method (null target for a static one); null when it can't be called. */
    public static Object x(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | RuntimeException e) {
            return null;
        }
    }

    /** The children of a view group, in order; none for another view. */
    public static List<View> p(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }

    /** The view model provider of an activity or fragment. */
    public static ViewModelProvider C(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner);
    }

    private static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}

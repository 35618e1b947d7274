/*
 * Holds platform constants that are read once when the class loads, each chosen by the running SDK
 * level. The accessibility actions and the color space names are null on releases too old to have
 * them, while the two bitmap configs fall back to ARGB_8888.
 */
package com.bralelio.draw.proxy;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public class ConstantProxy {

    /**
     * Null below Android P, so callers must check it before adding the action to a node.
     */
    public static AccessibilityNodeInfo.AccessibilityAction ACTION_SHOW_TOOLTIP =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null;

    public static AccessibilityNodeInfo.AccessibilityAction ACTION_HIDE_TOOLTIP =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null;

    public static AccessibilityNodeInfo.AccessibilityAction ACTION_MOVE_WINDOW =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null;

    /**
     * Below Android O this and HARDWARE both equal ARGB_8888, so the value alone does not show
     * whether half-float or hardware storage is in use.
     */
    public static Bitmap.Config RGBA_F16 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;

    public static Bitmap.Config HARDWARE =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;

    public static ColorSpace.Named DISPLAY_P3 =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ColorSpace.Named.DISPLAY_P3 : null;

    public static ColorSpace.Named SRGB =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ColorSpace.Named.SRGB : null;
}

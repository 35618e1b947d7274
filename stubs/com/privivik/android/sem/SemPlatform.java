// Stands in for the members the maker's Android platform adds to framework and AndroidX classes; on stock Android they are absent, so each one reports so the way the platform's own absence does.
package com.privivik.android.sem;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.PointerIcon;
import android.view.View;

public final class SemPlatform {
    private SemPlatform() {
    }

    /** Configuration.semButtonShapeEnabled */
    public static int semButtonShapeEnabled(Configuration configuration) {
        throw new NoSuchFieldError("semButtonShapeEnabled");
    }

    /** Configuration.semDisplayDeviceType */
    public static int semDisplayDeviceType(Configuration configuration) {
        throw new NoSuchFieldError("semDisplayDeviceType");
    }

    /** Build.VERSION.SEM_PLATFORM_INT */
    public static int semPlatformInt() {
        throw new NoSuchFieldError("SEM_PLATFORM_INT");
    }

    /** Configuration.semIsPopOver() */
    public static boolean semIsPopOver(Configuration configuration) {
        throw new NoSuchMethodError("semIsPopOver");
    }

    /** View.semSetRoundedCorners(int) */
    public static void semSetRoundedCorners(View view, int corners) {
        throw new NoSuchMethodError("semSetRoundedCorners");
    }

    /** View.semSetPointerIcon(int, PointerIcon): stock Android has one pointer icon for all tools. */
    public static void semSetPointerIcon(View view, int toolType, PointerIcon icon) {
        view.setPointerIcon(icon);
    }

    /** Activity.semAdjustPopOverOptions(int[], int[], Point[], int[]) */
    public static void semAdjustPopOverOptions(Activity activity, int[] widths, int[] heights, Point[] margins, int[] positions) {
        throw new NoSuchMethodError("semAdjustPopOverOptions");
    }

    /** SemSystemProperties.getCountryIso() */
    public static String getCountryIso() {
        throw new NoSuchMethodError("getCountryIso");
    }

    /** Toolbar.seslSetUserTopPadding(int): the toolbar's top padding. */
    public static void seslSetUserTopPadding(View toolbar, int topPadding) {
        toolbar.setPadding(toolbar.getPaddingLeft(), topPadding, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}

package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.talriren.pen.common.tools.PenUpApp;

/**
 * The drawing screens' view helpers under the name most screens call them by: every helper of
 * DrawingViewUtils, and the orientation, theme and system bar checks below.
 */
public abstract class ViewUtils extends DrawingViewUtils {

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The app's own night mode, read from the application context. */
    public static boolean isDarkTheme() {
        Context context = PenUpApp.instance.getApplicationContext();
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * True with gesture navigation, where no navigation bar takes screen height. With no such
     * platform setting, a missing navigation bar height counts as hidden.
     */
    public static boolean isNavigationBarHidden(Context context) {
        Resources resources = context.getResources();
        int modeId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (modeId > 0) {
            return resources.getInteger(modeId) == 2;
        }
        return getNavigationBarHeight(context) == 0;
    }

    /** The painting engine caches into the external cache folder when the device has one. */
    public static boolean isCacheEnabled() {
        return PenUpApp.instance.getApplicationContext().getExternalCacheDir() != null;
    }
}

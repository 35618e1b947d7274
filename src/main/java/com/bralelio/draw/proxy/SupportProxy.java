/*
 * Wraps Android APIs whose availability depends on the SDK level. Most static methods check
 * Build.VERSION.SDK_INT and then either call the platform, defer to an AndroidX compat helper, or
 * fall back to an approximation or a no-op. The scroll-factor and menu-shortcut helpers pass the
 * application context from ScaffApplication.getApp() to the compat layer. The only shared state is
 * one lazily created StorageFloatingView, which showStorageFloatingView creates and
 * hideStorageFloatingView discards.
 */
package com.bralelio.draw.proxy;

import android.app.Activity;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.pridelor.libbase.view.StorageFloatingView;
import com.tortanix.boot.ScaffApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

public class SupportProxy {

    /**
     * Below Android P the same insets object comes back untouched.
     */
    public static WindowInsets consumeDisplayCutout(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return windowInsets.consumeDisplayCutout();
        } else {
            return windowInsets;
        }
    }

    /**
     * Returns null below Android P, and the platform can also return null on P and later when
     * there is no cutout, so callers must handle null on every release.
     */
    public static DisplayCutout getDisplayCutout(WindowInsets windowInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return windowInsets.getDisplayCutout();
        } else {
            return null;
        }
    }

    /**
     * Before Android P the hover slop is approximated as half the touch slop using integer
     * division: a touch slop of 16 px gives 8 px, and 15 px gives 7 px.
     */
    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return viewConfiguration.getScaledHoverSlop();
        } else {
            return viewConfiguration.getScaledTouchSlop() / 2;
        }
    }

    public static void setTooltipText(View view, CharSequence tooltipText){
        ViewCompat.setTooltipText(view, tooltipText);
    }

    /**
     * Any Throwable is swallowed, including the error raised where the single-argument overload is
     * absent, so on failure the text view keeps its current appearance.
     */
    public static void setTextAppearance(TextView textView, int resId) {
        try {
            textView.setTextAppearance(resId);
        } catch (Throwable ignored) {
        }
    }

    public static float getScaledHorizontalScrollFactor(ViewConfiguration viewConfiguration){
        return ViewConfigurationCompat.getScaledHorizontalScrollFactor(viewConfiguration, ScaffApplication.getApp());
    }

    public static float getScaledVerticalScrollFactor(ViewConfiguration viewConfiguration){
        return ViewConfigurationCompat.getScaledVerticalScrollFactor(viewConfiguration, ScaffApplication.getApp());
    }

    /**
     * Returns 0 below Android O, which is the value of View.IMPORTANT_FOR_AUTOFILL_AUTO on later
     * releases.
     */
    public static int getImportantForAutofill(View v) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return v.getImportantForAutofill();
        }else {
            return 0;
        }
    }

    /**
     * Does nothing below Android O, so getImportantForAutofill there still returns 0 whatever mode
     * was passed.
     */
    public static void setImportantForAutofill(View v, int mode){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            v.setImportantForAutofill(mode);
        }
    }

    /**
     * Below Android O this returns an immutable empty list, so callers must not add to it.
     */
    public static List<NotificationChannelGroup> getNotificationChannelGroups(NotificationManager notificationManager) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return notificationManager.getNotificationChannelGroups();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Extras key under which all the compat boolean properties are stored together as a single int
     * of bit flags.
     */
    private static final String BOOLEAN_PROPERTY_KEY =
            "androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY";

    /**
     * Clears the property's bits and then sets them again only when value is true, leaving the
     * other bits as they were. For example, a stored 0b110 with property 1 becomes 0b111 for true
     * and stays 0b110 for false. Below KitKat, getExtras returns a fresh Bundle that the node does
     * not hold, so any change made there is lost.
     */
    private static void setBooleanProperty(int property, boolean value, AccessibilityNodeInfo mInfo) {
        Bundle bundle = getExtras(mInfo);
        if (bundle != null) {
            int booleanProperties = bundle.getInt(BOOLEAN_PROPERTY_KEY, 0);
            booleanProperties &= ~property;
            if (value) {
                booleanProperties |= property;
            }
            bundle.putInt(BOOLEAN_PROPERTY_KEY, booleanProperties);
        }
    }

    /**
     * Below KitKat each call returns a new empty Bundle that the node does not hold.
     */
    public static Bundle getExtras(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return accessibilityNodeInfo.getExtras();
        } else {
            return new Bundle();
        }
    }

    public static void setScreenReaderFocusable(AccessibilityNodeInfo accessibilityNodeInfo, boolean screenReaderFocusable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            accessibilityNodeInfo.setScreenReaderFocusable(screenReaderFocusable);
        } else {
            // bit 1 stands for "screen reader focusable" in the compat boolean properties
            setBooleanProperty(1, screenReaderFocusable, accessibilityNodeInfo);
        }
    }

    /**
     * Opens the file for writing from the start, which truncates any existing content.
     * FileNotFoundException passes through the broad throws clause.
     */
    public static FileOutputStream getFileOutputStream(File file) throws Exception{
        return new FileOutputStream(file);
    }

    /**
     * Does nothing below Android O, where views have no default focus highlight setting.
     */
    public static void setDefaultFocusHighlightEnabled(View v, boolean defaultFocusHighlightEnabled) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            v.setDefaultFocusHighlightEnabled(defaultFocusHighlightEnabled);
        }
    }


    /**
     * Below Android O the current icon is wrapped with DrawableCompat so that a tint list can be
     * applied, and the wrapped drawable replaces the original icon. An item with no icon is left
     * as it is, and an icon set later is not tinted on that path.
     */
    public static void setIconTintList(MenuItem menuItem, ColorStateList menuItemIconColor) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            menuItem.setIconTintList(menuItemIconColor);
        } else {
            final Drawable menuItemIcon = menuItem.getIcon();
            if (menuItemIcon != null) {
                final Drawable tintedMenuItemIcon = DrawableCompat.wrap(menuItemIcon);
                DrawableCompat.setTintList(tintedMenuItemIcon, menuItemIconColor);
                menuItem.setIcon(tintedMenuItemIcon);
            }
        }
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence tooltipText) {
        MenuItemCompat.setTooltipText(menuItem, tooltipText);
    }

    /**
     * Ignored below Android O, where BitmapFactory.Options has no preferred color space.
     */
    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            options.inPreferredColorSpace = inPreferredColorSpace;
        }
    }

    /**
     * Clears the color space fields and outConfig so that a reused options object does not carry
     * over the previous decode's results. Other fields, such as inSampleSize, keep their values,
     * and nothing is cleared below Android O.
     */
    public static void resetOptions(BitmapFactory.Options options) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.inPreferredColorSpace = null;
            options.outColorSpace = null;
            options.outConfig = null;
        }
    }

    /**
     * Returns null below Android O whatever name is passed, which includes the null names that
     * ConstantProxy holds there.
     */
    public static ColorSpace ColorSpaceGet(ColorSpace.Named name) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return ColorSpace.get(name);
        }else{
            return null;
        }
    }

    /**
     * Does nothing below Android P, so the node carries no heading flag there. setPaneTitle below
     * follows the same rule.
     */
    public static void setHeading(AccessibilityNodeInfo info,boolean b) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            info.setHeading(b);
        }
    }

    public static void setPaneTitle(AccessibilityNodeInfo info,CharSequence b) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            info.setPaneTitle(b);
        }
    }

    /**
     * From Android P the platform is asked directly; on older releases the compat helper is used
     * with the application context.
     */
    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
        return ViewConfigurationCompat.shouldShowMenuShortcutsWhenKeyboardPresent(viewConfiguration, ScaffApplication.getApp());
    }

    /**
     * Created on the first show and set back to null by hide, so the next show builds a new
     * instance.
     */
    private static StorageFloatingView topFloatingView;

    /**
     * Repeated calls without a hide in between reuse the same instance and ask it to show again.
     */
    public static void showStorageFloatingView(Activity activity) {
        if(topFloatingView==null){
            topFloatingView = new StorageFloatingView();

        }
        topFloatingView.showStorageView(activity);


    }

    /**
     * When activity is null nothing happens, and the view stays referenced.
     */
    public static void hideStorageFloatingView(Activity activity) {
        if(topFloatingView!=null && activity!=null){
            topFloatingView.hide(activity);
            topFloatingView=null;
        }

    }

    /**
     * Below Android O the int mode is collapsed to a boolean: 0 (NOT_FOCUSABLE) turns focus off,
     * and any other value, including FOCUSABLE_AUTO (0x10), turns it on. A null view is ignored.
     */
    public static void setFocusable(View view,int type){
        if(view!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.setFocusable(type);
            }else {
                view.setFocusable(type != 0);
            }
        }
    }

    /**
     * Below Android P the clip is replaced with empty text rather than removed, so hasPrimaryClip
     * still returns true there.
     */
    public static void clearPrimaryClip(ClipboardManager clipboardManager){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip();
        } else {
            clipboardManager.setText("");
        }
    }
}

/*
 * Static facade over Glide: each method forwards its arguments to the Glide static method of the
 * same name and returns the result unchanged. The with overloads narrow the returned request
 * manager to GlideRequests, so callers get GlideRequest builders without casting. If Glide hands
 * back a manager of another class, that cast throws ClassCastException.
 */
package com.talriren.pen.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

import androidx.fragment.app.FragmentActivity;

/**
 * Static entry points that delegate to {@link Glide} and return {@link GlideRequests}.
 */
public final class GlideApp {

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static void init(Context context, GlideBuilder glideBuilder) {
        Glide.init(context, glideBuilder);
    }

    @Deprecated
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Unlike the one-argument form, the directory name comes from str instead of Glide's default
     * name.
     */
    public static File getPhotoCacheDir(Context context, String str) {
        return Glide.getPhotoCacheDir(context, str);
    }

    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    @Deprecated
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * The context, view, fragment and activity overloads share the same cast; which manager comes
     * back depends on the argument Glide receives.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

    /**
     * Private constructor: the class has only static members and is never instantiated.
     */
    private GlideApp() {
    }

    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static void tearDown() {
        Glide.tearDown();
    }
}

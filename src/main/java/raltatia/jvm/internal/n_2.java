package raltatia.jvm.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Merged helpers: temp font files, drawables and bitmaps, the theme's lightness, tooltips, and
 * the empty RxJava callbacks.
 */
public final class n_2 {

    /** The action that does nothing. */
    public static final Action k = Functions.EMPTY_ACTION;

    /** The consumer that takes a value and does nothing. */
    public static final Consumer<Object> l = Functions.emptyConsumer();

    /** The error consumer of a subscriber that sets none: RxJava's error handler. */
    public static final Consumer<Throwable> m = Functions.ON_ERROR_MISSING;

    private n_2() {
    }

    /** True on Android 12 (API 31) and later. */
    public static boolean F() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** True when the context's theme is a light one; a theme that doesn't say counts as light. */
    public static boolean G(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)) {
            return value.data != 0;
        }
        return true;
    }

    /** Sets a view's tooltip text. */
    public static void a0(View view, CharSequence text, boolean show) {
        TooltipCompat.setTooltipText(view, text);
    }

    /** A drawable of the app's resources. */
    public static Drawable r(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /** A drawable resource of the app decoded to a bitmap (through the context m_2 keeps). */
    public static Bitmap p(int drawableRes) {
        return BitmapFactory.decodeResource(m_2.appContext.getResources(), drawableRes);
    }

    /** The new-collection name dialog, showing savedName (null for an empty field). */
    public static CollectionNameDialogFragment L(String savedName) {
        CollectionNameDialogFragment dialog = new CollectionNameDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("edited_collection_name", savedName);
        dialog.setArguments(arguments);
        return dialog;
    }

    /** Decodes an image file; null when there is none. */
    public static Bitmap q(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** A bitmap in the 32-bit ARGB form that the brush engine reads; null stays null. */
    public static Bitmap f(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Closes quietly. */
    public static void e(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A new empty file in the cache folder for a font; null when none can be made. */
    public static File y(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /** Copies a stream into a file; true when it was copied. */
    public static boolean i(InputStream in, File file) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies a raw resource into a file; true when it was copied. */
    public static boolean h(File file, Resources resources, int resourceId) {
        InputStream in = null;
        try {
            in = resources.openRawResource(resourceId);
            return i(in, file);
        } finally {
            e(in);
        }
    }
}

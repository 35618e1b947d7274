package raltatia.jvm.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.talriren.pen.common.tools.AppSettingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The named form of the helpers that m_2 holds under short names.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static AppSettingUtils.ServerType getServerType() {
        return m_2.k0();
    }

    public static String getAppVersionName(Context context) {
        return m_2.n0(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        return m_2.q(activity);
    }

    public static boolean hasEnoughInternalStorage() {
        return m_2.E0();
    }

    public static boolean isWebViewEnabled() {
        return m_2.J0();
    }

    public static long getFolderSize(File folder) {
        return m_2.T(folder);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return m_2.S(context, uri);
    }

    public static String toSmallImageUrl(String url) {
        return m_2.g0(url);
    }

    public static String toMediumImageUrl(String url) {
        return m_2.l0(url);
    }

    /** Copies one stream into another, 8 KB at a time. */
    public static void copyStreamInChunks(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStreamInChunks(in, out);
        return out.toByteArray();
    }

    /** Logs the device, Android version and app version a session runs on. */
    public static void logDeviceInfo(Activity activity) {
        Log.i("AppUtils", "device " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + "), app " + m_2.n0(activity) + ", server " + m_2.k0());
    }
}

package app.compat;

/**
 * Android SDK version.
 */
public abstract class SdkVersion {

    /** SDK_INT read reflectively; null when unavailable or not positive */
    public static final Integer sdkInt;

    static {
        Integer result;
        try {
            // Reflection lets this class load without the Android class present; any failure gives
            // null.
            result = (Integer) Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (!(result instanceof Integer)) result = null;
        } catch (Throwable e) {
            result = null;
        }
        // A zero or negative value is treated as unavailable.
        if ((result != null) && (result <= 0)) {
            result = null;
        }
        sdkInt = result;
    }
}

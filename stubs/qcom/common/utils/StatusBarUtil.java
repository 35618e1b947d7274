// Stand-in for the RxEasyHttp common library qcom.common (not served): the status bar's light or dark icons.
package qcom.common.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** dark: dark icons on a light status bar; the other arguments are the library's fallbacks for old systems. */
    public static void setStatusBarMode(Activity activity, boolean dark, boolean fitSystem, int color) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

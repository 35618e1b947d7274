// Stand-in for the RxEasyHttp common library qcom.common (not served): resource ids by name.
package qcom.common.utils;

import android.content.Context;

public class ResUtil {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

// Stand-in for JPush's JVerify one-tap phone login SDK (sign-in service): a tap on a view of its auth page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onAuthClick(Context context, View view);
}

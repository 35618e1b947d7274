/*
 * Click listener that only writes a "click QQ" error-level log entry; onClick never uses the
 * stored activity.
 */
package com.pridelor.login;

import android.util.Log;
import android.view.View;

class QqClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QqClickListener(LoginActivity loginActivity) {
        activity = loginActivity;

    }

    @Override
    public void onClick(View v) {
        Log.e("LoginActivity", "click QQ");
    }
}

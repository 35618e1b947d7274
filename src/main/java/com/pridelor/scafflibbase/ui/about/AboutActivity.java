/*
 * Activity that only shows the about layout; start() is the launch helper that AppCommonEntryProxy
 * calls.
 */
package com.pridelor.scafflibbase.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.scafflibbase.R;

public class AboutActivity extends BaseActivity implements ShowAdTagInterface {

    public static void start(Context context) {
        Intent intent = new Intent(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_about_activity);
    }

}

/*
 * Hosts a BindPhoneFragment of type TYPE_BIND as a standalone screen, adding it to
 * fragment_container only on first creation.
 */
package com.pridelor.login.ui.bindphone;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBarHelper;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.login.R;

/**
 * 单独页面展示的绑定手机号Activity
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        ImmersionBarHelper.with(this);
        // On re-creation the fragment manager restores the earlier fragment, so adding another
        // here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        // newInstance also sets the finish flag, so closing the fragment finishes this activity.
        BindPhoneFragment bindPhoneFragment = BindPhoneFragment.newInstance(BindPhoneFragment.TYPE_BIND);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, bindPhoneFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public String getPageTag() {
        return "验证码登录页面";
    }

    @Override
    public String getPageSuffix() {
        return "BindPhoneActivity";
    }
}

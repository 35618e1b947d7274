package com.pridelor.scafflibbase.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pridelor.login.R;
import com.pridelor.login.databinding.UserInfoFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Test
    public void userInfoPageShowsTheUserAndNoVipForAnUnpaidUser() {
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(page instanceof ScaffUserInfoFragment);
        Toolbar toolbar = page.requireView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.user_info_title), toolbar.getTitle().toString());
        UserInfoFragmentBinding binding = androidx.databinding.DataBindingUtil.getBinding(page.requireView());
        TextView vipStatus = (TextView) binding.getRoot().findViewById(R.id.tv_vip_status);
        assertEquals(activity.getString(R.string.user_info_vip_status_no), vipStatus.getText().toString());
    }
}

/*
 * Finishes the inherited activity reference when the user info screen handles back navigation.
 */
package com.pridelor.scafflibbase.ui.userinfo;

import com.pridelor.login.ui.userinfo.UserInfoFragment;

public class ScaffUserInfoFragment extends UserInfoFragment {

    @Override
    protected void onNavigationBack() {
        activity.finish();
    }

}

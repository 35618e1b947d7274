/*
 * About fragment whose title back button first runs the parent's handling and then closes the
 * hosting activity.
 */
package com.pridelor.scafflibbase.ui.about;

import com.pridelor.appbase.ui.about.AboutFragment;

public class ScaffAboutFragment extends AboutFragment {

    @Override
    protected void onTitleBackClick() {
        super.onTitleBackClick();
        mActivity.finish();
    }

}

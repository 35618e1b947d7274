/*
 * Hosts a PostSelectFragment as a category picker. onCreate sets up the toolbar and builds the
 * fragment arguments, with feed_type set to post_select_category. It adds the caller's current
 * category, unpacked from the category_item bundle, then places the fragment in the fragment
 * container and centers it. Pressing back reports RESULT_CANCELED.
 */
package com.talriren.pen.ui.post;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.prefs.PenLog;

public class PostSelectCategoryActivity extends BaseActivity {

    public final String tag = PostSelectCategoryActivity.class.getCanonicalName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent, nothing is inflated and the screen stays empty.
        if (getIntent() == null) {
            return;
        }

        setContentView(R.layout.activity_list);

        super.setupToolbar();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.select_category);
        }

        findViewById(R.id.appbar_layout).setPadding(0, 0, 0, 0);

        Bundle args = new Bundle();
        args.putString("feed_type", "post_select_category");
        Bundle bundle = getIntent().getBundleExtra("category_item");
        if (bundle != null) {
            // The class loader is set before getParcelable so the bundle can unmarshal the
            // CategoryItem.
            bundle.setClassLoader(CategoryItem.class.getClassLoader());
            CategoryItem category = bundle.getParcelable("categoryItemInfo");
            args.putParcelable("category_item", category);
        } else {
            // A missing bundle is only logged; the fragment still starts, without a category_item
            // argument.
            PenLog.w(tag, PLog.LogCategory.COMMON, "category is null !!!");
        }

        Fragment fragment = new PostSelectFragment();
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
        ft.f(R.id.fragment, fragment, null);
        ft.h();

        DrawingViewUtils.centerView(this, (FrameLayout) findViewById(R.id.fragment));
    }

    @Override
    public final void onBackPressed() {
        // Set before super.onBackPressed() finishes the activity, so the caller receives a cancel
        // result.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}

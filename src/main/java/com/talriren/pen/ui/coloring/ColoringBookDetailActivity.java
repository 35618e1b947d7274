/*
 * Shows the coloring pages of one book passed in the launching intent. onCreate reads the book and
 * builds a ColoringPageListByTypeFragment with list type BOOK and the book's id. It attaches that
 * fragment and puts the book name on both the action bar and the collapsing toolbar. Activity
 * results are forwarded to the fragment, and each resume reports the trimmed class name as the
 * analytics screen name.
 */
package com.talriren.pen.ui.coloring;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.databinding.AbstractCollapsingAppBarBinding;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.ColoringBookItem;
import com.talriren.pen.ui.common.BaseActivity;

import androidx.fragment.app.FragmentManager;

public class ColoringBookDetailActivity extends BaseActivity {
    public ColoringPageListByTypeFragment listFragment;
    public ColoringBookItem book;
    public AbstractCollapsingAppBarBinding binding;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // listFragment is still null if onCreate closed early because the book was missing, so
        // results are forwarded only once the fragment exists.
        if (this.listFragment != null){
            this.listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractCollapsingAppBarBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_book_detail, this);

        binding.appBar.applyHeightProportion(isInMultiWindowMode());

        book = this.getIntent().getParcelableExtra("book_item");

        // Without a book extra, the activity closes before any fragment or title is set up. The
        // binding has already been inflated by this point.
        if (book == null) {
            finish();
            return;
        }

        // These two arguments are all the fragment receives to decide which pages to load.
        Bundle args = new Bundle();
        args.putSerializable("LIST_TYPE", Enums.ListType.BOOK);
        args.putString("BOOK_ID", book.getId());

        this.listFragment = new ColoringPageListByTypeFragment();
        this.listFragment.setArguments(args);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragmentManager.getClass();
        vellalor.fragment.app.FragmentTransactionWrapper ft = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
        ft.f(R.id.fragment, this.listFragment, null);
        ft.h();

        this.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(book.getBookName());
        }

        // The collapsing toolbar gets the same book name as the action bar, so the title shows
        // whether the bar is expanded or collapsed.
        binding.collapsingToolbar.setTitle(book.getBookName());
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        Object lock = vellalor.core.app.ThemeHelper.a;
        // The expanded title color is resolved from the application context rather than from this
        // activity.
        binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(applicationContext, R.color.font_color));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the decor view's window insets listener during teardown, but only when a window
        // is still attached.
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, this.getClass().getName().trim());
    }

}

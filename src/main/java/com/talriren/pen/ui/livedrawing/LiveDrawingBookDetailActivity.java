/*
 * Shows a single live-drawing book. It reads the book from the intent's book_item extra and closes
 * at once when that extra is absent. Otherwise it hosts a page list fragment set up with the BOOK
 * list type and the book's id, and it titles both the action bar and the collapsing toolbar with
 * the book name. onActivityResult hands every result on to the hosted fragment, and onResume
 * reports the runtime class name as the analytics screen name.
 */
package com.talriren.pen.ui.livedrawing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsTracker;
import compat.ColorUtils;
import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.LiveDrawingBookItem;
import com.talriren.pen.ui.common.BaseActivity;
import app.databinding.AbstractCollapsingAppBarBinding;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

public class LiveDrawingBookDetailActivity extends BaseActivity {

    public LiveDrawingBookItem book;
    public String bookName;
    /**
     * Kept so activity results can be passed on to it; it stays null when onCreate finishes early.
     */
    public LiveDrawingPageListFragment bookFragment;
    public AbstractCollapsingAppBarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (AbstractCollapsingAppBarBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_book_detail, this);
        binding.appBar.applyHeightProportion(isInMultiWindowMode());
        book = getIntent().getParcelableExtra("book_item");
        // Without a book there is nothing to list, so the activity closes before any fragment is
        // created.
        if (book == null) {
            finish();
            return;
        }
        this.bookName = book.getBookName();

        // List type BOOK and the book id go in as fragment arguments, which must be set before the
        // fragment is added.
        Bundle arguments = new Bundle();
        arguments.putSerializable("LIST_TYPE", Enums.ListType.BOOK);
        arguments.putString("BOOK_ID", book.getId());

        bookFragment = new LiveDrawingPageListFragment();
        bookFragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
        fragmentTransaction.f(R.id.fragment, bookFragment, null);
        fragmentTransaction.h();
        // setupToolbar runs before the action bar is fetched, and the result is still null-checked
        // in case no action bar was installed.
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.bookName);
        }

        binding.collapsingToolbar.setTitle(book.getBookName());
        CollapsingToolbarLayout collapsingToolbar = binding.collapsingToolbar;
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        Object lock = vellalor.core.app.ThemeHelper.a;
        // The expanded title colour is resolved against the application context rather than this
        // activity.
        collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(applicationContext, R.color.font_color));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getClass() yields the runtime class, so a subclass would report its own name here.
        AnalyticsTracker.sendScreenName(this, getClass().getName().trim());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the hosted fragment; the null check covers the early
        // finish in onCreate when no book was given.
        LiveDrawingPageBaseRecyclerFragment bookFragment = this.bookFragment;
        if (bookFragment != null) {
            bookFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches any insets listener from the decor view once the activity is destroyed.
        if (getWindow() != null) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
     }
}

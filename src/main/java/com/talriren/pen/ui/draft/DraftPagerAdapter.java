/*
 * Pager adapter that makes one DraftDetailFragment per draft in the activity's ArrayAdapter,
 * reading the activity's fields directly instead of keeping its own list. As a page-change
 * listener it keeps the activity's currentDraft on the selected page. It records each fragment it
 * creates in the activity's fragments map and removes the entry again in b. In a it shifts pages
 * horizontally by a dimension resource. The activity must assign viewPager before constructing it,
 * or the constructor registers nothing on the pager.
 */
package com.talriren.pen.ui.draft;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;

import java.util.Objects;

import app.prefs.PenLog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.BaseFragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class DraftPagerAdapter extends BaseFragmentStatePagerAdapter implements androidx.viewpager.widget.ViewPager.OnPageChangeListener, vellalor.viewpager.widget.PageTransformer {
    public final DraftDetailActivity activity;

    public DraftPagerAdapter(DraftDetailActivity draftDetailActivity, FragmentManager fragmentManager) {
        super(fragmentManager, 0);
        this.activity = draftDetailActivity;
        ViewPager viewPager = draftDetailActivity.viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        ViewPager pager = draftDetailActivity.viewPager;
        if (pager != null) {
            pager.setAdapter(this);
        }
    }

    @Override
    public final int d() {
        ArrayAdapter adapter = this.activity.adapter;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public final int e(Fragment fragment) {
        return -2;
    }

    @Override
    public final Fragment k(int i) {
        DraftDetailActivity draftDetailActivity = this.activity;

        ArrayAdapter adapter = draftDetailActivity.adapter;
        DraftItem draftItem = adapter != null ? (DraftItem) adapter.getItem(i) : null;

        if (draftItem == null) {
            PenLog.logError(DraftDetailActivity.TAG, PLog.LogCategory.COMMON, " getItem draftItem == null ");
        }

        if (draftItem != null) {
            draftDetailActivity.drawingMode = draftItem.getDrawingMode();
        }

        Fragment newFragment = new DraftDetailFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("draft", draftItem);
        args.putInt("DRAWING_MODE", draftDetailActivity.drawingMode);
        args.putBoolean("isFromOfflineDraftList", draftDetailActivity.fromOfflineDraftList);
        newFragment.setArguments(args);
        // Keyed by page position. b removes the entry and the activity's onDestroy clears the map.
        draftDetailActivity.fragments.put(Integer.valueOf(i), newFragment);

        return newFragment;
    }

    @Override
    public final Parcelable i() {
        return null;
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int i) {
        DraftDetailActivity draftDetailActivity = this.activity;

        ArrayAdapter adapter = draftDetailActivity.adapter;
        DraftItem draftItem = adapter != null ? (DraftItem) adapter.getItem(i) : null;
        BaseItem baseItem = draftDetailActivity.currentDraft;

        if (baseItem != null) {
            if (baseItem.getId() != null && draftItem != null) {
                BaseItem currentItem = draftDetailActivity.currentDraft;

                if (!Objects.equals(currentItem.getId(), draftItem.getId())) {
                    draftDetailActivity.currentDraft = draftItem;
                }
            }
        }
    }

    @Override
    public final void b(ViewGroup container, int i, Fragment obj) {
        super.b(container, i, obj);
        this.activity.fragments.remove(Integer.valueOf(i));
    }

    @Override
    public final void a(View view, float f) {
        // The dimension is cut to whole pixels before scaling. For example, 20.7 becomes 20, and f
        // = -0.5 then gives a translation of -10.
        DraftDetailActivity draftDetailActivity = this.activity;
        int applyDimension = (int) draftDetailActivity.getApplicationContext().getResources().getDimension(R.dimen.artwork_detail_next_margin);
        view.setTranslationX(((float) applyDimension) * f);
    }
}

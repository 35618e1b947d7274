/*
 * Pager adapter for the main tabs: the page count and pages come from the fragments list, while
 * titles and icon arrays are loaded from resources at construction, choosing account or guest
 * arrays by whether an account exists then.
 */
package com.talriren.pen.ui.main;

import android.app.Activity;
import android.content.res.TypedArray;

import com.privivik.pen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.SsoAccountManager;
import androidx.fragment.app.Fragment;
import vellalor.fragment.app.BaseFragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public final class MainTabsAdapter extends BaseFragmentStatePagerAdapter {
    public final ArrayList fragments = new ArrayList();

    public List titles;
    public TypedArray icons;
    public TypedArray selectedIcons;

    public MainTabsAdapter(Activity act, FragmentManager fm) {
        super(fm, 1);
        loadTabs(act);
    }

    @Override
    public final int d() {
        return this.fragments.size();
    }

    // -2 marks every page as changed so it is rebuilt on each data change
    @Override
    public final int e(Fragment fragment) {
        return -2;
    }

    @Override
    public final CharSequence f(int i) {
        // Out-of-range indexes get a null title instead of an exception.
        if (i < 0 || i >= this.titles.size()) {
            return null;
        }
        return (CharSequence) this.titles.get(i);
    }

    @Override
    public final Fragment k(int i) {
        // No bounds check: an index outside the fragments list throws.
        return (Fragment) this.fragments.get(i);
    }

    public final void loadTabs(Activity act) {
        // With no activity, titles and both icon arrays stay null.
        if (act == null) {
            return;
        }
        if (SsoAccountManager.getInstance(act).hasAccount()) {
            this.titles = Arrays.asList(act.getResources().getStringArray(R.array.main_tabs_title_array));
            this.icons = act.getResources().obtainTypedArray(R.array.main_tabs_icon_array);
            this.selectedIcons = act.getResources().obtainTypedArray(R.array.main_tabs_icon_select_array);
            return;
        }
        this.titles = Arrays.asList(act.getResources().getStringArray(R.array.main_tabs_title_for_guest_array));
        this.icons = act.getResources().obtainTypedArray(R.array.main_tabs_icon_for_guest_array);
        this.selectedIcons = act.getResources().obtainTypedArray(R.array.main_tabs_icon_select_for_guest_array);
    }
}

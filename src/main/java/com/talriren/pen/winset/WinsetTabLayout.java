/*
 * Wraps a material TabLayout inflated from a layout and keeps the selected tab across state
 * restores. onSaveInstanceState records the selected position in SavedState, and
 * onRestoreInstanceState selects it again.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;

public class WinsetTabLayout extends RelativeLayout {
    public final View tabLayoutContainer;
    public final TabLayout tabLayout;

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        public int selectedTab;

        /**
         * Reads in the order writeToParcel writes: the superclass state, then the selected tab.
         */
        public SavedState(Parcel parcel) {
            super(parcel);
            this.selectedTab = parcel.readInt();
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.selectedTab);
        }
    }

    public WinsetTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated without attaching, so setTabHeight can give it layout params before addView.
        this.tabLayoutContainer = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.winset_tab_layout, this, false);
        setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_tab_height));
        addView(this.tabLayoutContainer);
        // Looked up after addView, because the tabs view sits inside the container and is reached
        // through this layout.
        this.tabLayout = (TabLayout) findViewById(R.id.tabs_layout);
    }

    public final void setTabHeight(int i) {
        // -1 is MATCH_PARENT, so the tab strip spans the full width at the given height.
        this.tabLayoutContainer.setLayoutParams(new LayoutParams(-1, i));
    }

    public final void setTabLayoutMargins(int i, int i2) {
        // Fills the parent and sets only left and right margins.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.setMargins(i, 0, i2, 0);
        this.tabLayout.setLayoutParams(layoutParams);
    }

    public TabLayout getTabLayout() {
        return this.tabLayout;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // The cast assumes the state came from this class's onSaveInstanceState.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        setTabLayoutPosition(savedState.selectedTab);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.selectedTab = this.tabLayout.getSelectedTabPosition();
        return savedState;
    }

    public void setTabLayoutPosition(int i) {
        // getTabAt returns null for a position with no tab.
        this.tabLayout.selectTab(this.tabLayout.getTabAt(i));
    }
}

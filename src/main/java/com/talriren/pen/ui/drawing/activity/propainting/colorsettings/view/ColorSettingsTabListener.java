/*
 * Turns a tab selection into a call that shows the fragment for that tab's position. Unselecting
 * or reselecting a tab does nothing, so tapping the current tab leaves its content as it is.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.google.android.material.tabs.TabLayout;

public final class ColorSettingsTabListener implements TabLayout.OnTabSelectedListener {
   public final ColorSettingsTabsFragment fragment;

    public ColorSettingsTabListener( ColorSettingsTabsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      int index = tab.getPosition();
      int defaultPosition = ColorSettingsTabsFragment.DEFAULT_POSITION;
      this.fragment.showTabFragment(index);
   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}

package com.talriren.pen.ui.main;

import com.talriren.pen.internal.observer.SettingDataObserver;

/**
 * Settings observer that stores each new recent-activity count on the activity and then redraws
 * the activity's badge from that count.
 */
class MainBaseActivity$2 extends SettingDataObserver {
   final MainBaseActivity mainActivity;

   public MainBaseActivity$2(MainBaseActivity activity) {
      this.mainActivity = activity;
   }

   @Override
   public void onRecentCountChange(int recentCount) {
      this.mainActivity.recentCount = recentCount;
      this.mainActivity.updateActivitiesBadge();
   }
}

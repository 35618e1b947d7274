/*
 * Opens a follow-up screen for one artwork when an action control is clicked, passing the
 * fragment's artwork item in a bundle under "artwork". Action 0 starts the remixed-artwork list
 * from the fragment. Any other action starts either the first-run tips screen or the drawing
 * screen, depending on DrawingViewUtils.shouldShowFirstRunTips(), and hands the intent to m_2.L1
 * instead of starting it directly.
 */
package com.talriren.pen.ui.artwork;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.remix.RemixedArtworkListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

public final class ArtworkActionClickListener implements View.OnClickListener {
   /**
    * Only 0 is tested, so every nonzero value takes the drawing path.
    */
   public final int action;
   public final ArtworkDetailInfo detailInfo;

   public ArtworkActionClickListener(ArtworkDetailInfo detailInfo, int action) {
      this.action = action;
      this.detailInfo = detailInfo;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      ArtworkDetailInfo detailInfo = this.detailInfo;
      if (action == 0) {
         Intent intent = new Intent(detailInfo.fragment.getContext(), RemixedArtworkListActivity.class);
         Bundle bundle = new Bundle();
         bundle.putParcelable("artworkItemInfo", detailInfo.artworkItem);
         intent.putExtra("artwork", bundle);
         detailInfo.fragment.startActivity(intent);
      } else {
         Intent intent;
         // The tips screen receives the same artwork bundle as the drawing screen.
         if (DrawingViewUtils.shouldShowFirstRunTips()) {
            intent = new Intent(detailInfo.fragment.getContext(), DrawingTipsActivity.class);
         } else {
            intent = new Intent(detailInfo.fragment.getContext(), SpenProDrawingActivity.class);
         }

         Bundle bundle = new Bundle();
         bundle.putParcelable("artworkItemInfo", detailInfo.artworkItem);
         intent.putExtra("artwork", bundle);
         // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP
         raltatia.jvm.internal.m_2.L1(detailInfo.fragment.getContext(), 6, intent, 536870912);
      }

   }
}

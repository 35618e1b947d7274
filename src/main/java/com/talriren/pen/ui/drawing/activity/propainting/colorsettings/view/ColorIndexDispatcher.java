package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import callback.ColorSelectionCallback;

/**
 * Moves a view pager and its page indicator together so they stay on the same page.
 */
public final class ColorIndexDispatcher implements ColorIndexListener {
   public final int type;
   public final ColorSelectionCallback target;

   public ColorIndexDispatcher(ColorSelectionCallback target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onIndexSelected(int index) {
      int type = this.type;
      ColorSelectionCallback target = this.target;
      switch(type) {
      case 0:
         // Type 0 requires a ColorPaletteFragment target. Any other type casts to ColorPopup.
         ColorPaletteFragment fragment = (ColorPaletteFragment)target;
         fragment.binding.viewPager.setCurrentItem(index);
         fragment.binding.pageIndicator.selectPosition(index);
         break;
      default:
         ColorPopup popup = (ColorPopup)target;
         popup.binding.viewPager.setCurrentItem(index);
         popup.binding.pageIndicator.selectPosition(index);
      }

   }
}

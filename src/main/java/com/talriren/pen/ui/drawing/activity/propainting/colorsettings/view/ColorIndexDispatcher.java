/*
 * Forwards a selected page index to a favourite-palette host picked by the type fixed at
 * construction. Type 0 drives a ColorFavoritePaletteFragment and every other type drives a
 * ColorPopup. In both cases the same index goes to the pager and to the page indicator, so the two
 * stay in step.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import contract.ColorSelectionCallback;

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
         // Type 0 requires a ColorFavoritePaletteFragment target. Any other type casts to ColorPopup.
         ColorFavoritePaletteFragment fragment = (ColorFavoritePaletteFragment)target;
         fragment.binding.pager.setCurrentItem(index);
         fragment.binding.pageIndicator.setSelectedIndex(index);
         break;
      default:
         ColorPopup popup = (ColorPopup)target;
         popup.binding.favoritePalettePager.setCurrentItem(index);
         popup.binding.pageIndicator.setSelectedIndex(index);
      }

   }
}

/*
 * Relays slider movement to the owning HexColorInputView. Mode 0 treats the bar as an HSV slider
 * and then refreshes the RGB sliders, and any other mode treats it as an RGB slider and refreshes
 * the HSV ones. Touch start passes the context and bar on to a helper, and touch stop does
 * nothing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.widget.SeekBar;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final int mode;
   public final HexColorInputView owner;


    public ColorSeekBarListener( HexColorInputView owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser) {
      switch(this.mode) {
      case 0:
         // Only user drags are handled. Progress set from code reports fromUser as false, so
         // refreshing the other sliders does not feed back into this listener.
         if (fromUser) {
            int DEFAULT_MODE = HexColorInputView.DEFAULT_VALUE;
            this.owner.setHsvValue(seekBar, progress, false, true);
            this.owner.updateRgbViews();
         }
         break;
      default:
         if (fromUser) {
            int DEFAULT_MODE = HexColorInputView.DEFAULT_VALUE;
            this.owner.setRgbValue(seekBar, progress, false, true);
            this.owner.updateHsvViews();
         }
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      switch(this.mode) {
      case 0:
         raltatia.jvm.internal.m_2.u0(this.owner.getContext(), seekBar);
         break;
      default:
         raltatia.jvm.internal.m_2.u0(this.owner.getContext(), seekBar);
      }

   }

   @Override
   public final void onStopTrackingTouch( SeekBar seekBar) {
   }
}

/*
 * A plain View that carries a dark-colour flag and x/y offsets as public fields; only the flag has
 * a setter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.view.View;

public final class ColorPreviewView extends View {
   public boolean isDark;
   public float offsetX;
   public float offsetY;

   public ColorPreviewView(Context context) {
      super(context);
   }

   public void setIsDarkColor(boolean isDarkColor) {
      this.isDark = isDarkColor;
   }
}

/*
 * Holds sixteen color chip views and a GridLayout for a favourite palette as public final fields
 * set only in the constructor. The constructor forwards bindingComponent and root to
 * ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.GridLayout;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

public abstract class ColorPanelFavoritePaletteLayoutBinding extends vellalor.databinding.ViewDataBinding {

  
  /**
   * Fields and constructor parameters follow the text order of the names, not numeric order: 1,
   * then 10 to 16, then 2 to 9.
   */
  public final ColorChipView colorChip1;
  public final ColorChipView colorChip10;
  public final ColorChipView colorChip11;
  public final ColorChipView colorChip12;
  public final ColorChipView colorChip13;
  public final ColorChipView colorChip14;
  public final ColorChipView colorChip15;
  public final ColorChipView colorChip16;
  public final ColorChipView colorChip2;
  public final ColorChipView colorChip3;
  public final ColorChipView colorChip4;
  public final ColorChipView colorChip5;
  public final ColorChipView colorChip6;
  public final ColorChipView colorChip7;
  public final ColorChipView colorChip8;
  public final ColorChipView colorChip9;
  public final GridLayout paletteColorLayout;
  
  /**
   * All sixteen chip parameters share the type ColorChipView, so a misordered call still compiles.
   * For example, the first chip argument is colorChip1, the second is colorChip10, and colorChip2
   * only comes ninth.
   */
  public ColorPanelFavoritePaletteLayoutBinding(Object bindingComponent, View root, ColorChipView colorChip1, ColorChipView colorChip10, ColorChipView colorChip11, ColorChipView colorChip12, ColorChipView colorChip13, ColorChipView colorChip14, ColorChipView colorChip15, ColorChipView colorChip16, ColorChipView colorChip2, ColorChipView colorChip3, ColorChipView colorChip4, ColorChipView colorChip5, ColorChipView colorChip6, ColorChipView colorChip7, ColorChipView colorChip8, ColorChipView colorChip9, GridLayout paletteColorLayout) {
    super(bindingComponent, root, 0);
    this.colorChip1 = colorChip1;
    this.colorChip10 = colorChip10;
    this.colorChip11 = colorChip11;
    this.colorChip12 = colorChip12;
    this.colorChip13 = colorChip13;
    this.colorChip14 = colorChip14;
    this.colorChip15 = colorChip15;
    this.colorChip16 = colorChip16;
    this.colorChip2 = colorChip2;
    this.colorChip3 = colorChip3;
    this.colorChip4 = colorChip4;
    this.colorChip5 = colorChip5;
    this.colorChip6 = colorChip6;
    this.colorChip7 = colorChip7;
    this.colorChip8 = colorChip8;
    this.colorChip9 = colorChip9;
    this.paletteColorLayout = paletteColorLayout;
  }
  
}

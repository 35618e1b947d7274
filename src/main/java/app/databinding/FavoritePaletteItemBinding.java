/*
 * Binds a seven-slot palette row that mixes plain views with one included binding. The constructor
 * passes two LinearLayouts, the included binding and the name TextView to TabItemBinding, and only
 * type-checks the dot line and menu views. It sets spinnerItem's i field to this binding. f() sets
 * dirtyFlags to 2 and then calls spinnerItem.f(). e() checks the flag and then spinnerItem, and
 * a() clears the flag before calling spinnerItem.c().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class FavoritePaletteItemBinding
  extends TabItemBinding
{
  /**
   * Sized to the 7 slots that h fills below. Slot 2 holds the included ColorPaletteLayoutBinding rather
   * than a plain view.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long dirtyFlags;
  
  static
  {
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "color_palette_layout";
    // Slots 0 and 1 have neither an include nor an id entry, yet the constructor reads both as
    // LinearLayouts.
    INCLUDES.setIncludes(1, new int[] { 2 }, arrayOfString, new int[] { R.layout.color_palette_layout });
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.name_layout, 3);
    VIEWS_WITH_IDS.put(R.id.favorite_palette_name, 4);
    VIEWS_WITH_IDS.put(R.id.dot_line, 5);
    VIEWS_WITH_IDS.put(R.id.popup_item_menu, 6);
  }
  
  public FavoritePaletteItemBinding(View paramView)
  {
    this(paramView, h(paramView, 7, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private FavoritePaletteItemBinding(View paramView, Object[] bindings)
  {
    // Arguments are in slot order 1, 2, 4, 3, so the name TextView comes before the name_layout
    // LinearLayout.
    super(null, paramView, (LinearLayout)bindings[1], (ColorPaletteLayoutBinding)bindings[2], (TextView)bindings[4], (LinearLayout)bindings[3]);
    this.dirtyFlags = -1L;
    // Views that have no field are only type-checked.
    View dotLine = (View)bindings[5];
    View popupItemMenu = (View)bindings[6];
    this.rootLayout.setTag(null);
    ViewDataBinding binding = this.spinnerItem;
    if (binding != null) {
      binding.i = this;
    }
    ((LinearLayout)bindings[0]).setTag(null);
    // The key comes from the com.pridelor.data R class, so a getTag lookup must use that same key.
    paramView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    this.spinnerItem.f();
    i();
  }
  
  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Queried after the lock is released, so this binding's lock is not held while spinnerItem
    // runs.
    if (this.spinnerItem.e()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void a()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
    this.spinnerItem.c();
  }
}

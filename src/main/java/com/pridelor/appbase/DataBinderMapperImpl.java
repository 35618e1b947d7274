/*
 * Maps inflated layouts to their binding classes for the data binding runtime. getDataBinder first
 * turns a layout resource id into a local number from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP. A
 * switch on that number then checks that the root view's tag is the expected "layout/<name>_0"
 * string before it constructs the binding. Layouts the table does not know yield null, and the
 * runtime then tries the mappers returned by collectDependencies. Two reverse tables handle the
 * other lookups: InnerLayoutIdLookup turns a tag back into a layout id, and InnerBrLookup turns a
 * BR field id into its property name.
 */
package com.pridelor.appbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.databinding.AboutFragmentBindingImpl;
import com.pridelor.appbase.databinding.AppbaseDialogVideoEditSaveBindingImpl;
import com.pridelor.appbase.databinding.BaseItemEntryBindingImpl;
import com.pridelor.appbase.databinding.DialogCommonSaveBindingImpl;
import com.pridelor.appbase.databinding.EntryListFragmentBindingImpl;
import com.pridelor.appbase.databinding.ItemAboutBindingImpl;
import com.pridelor.appbase.databinding.LayoutHomeMenuItemBindingImpl;
import com.pridelor.appbase.databinding.QnetAppbaseActivityMainBindingImpl;
import com.pridelor.appbase.databinding.TabFragmentBindingImpl;
import com.pridelor.appbase.databinding.WelcomeChildFragmentBindingImpl;
import com.pridelor.appbase.databinding.WelcomeFragmentDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean that the layout is not one of this table's.
   */
  private static final int LAYOUT_ABOUT_FRAGMENT = 1;

  private static final int LAYOUT_APPBASEDIALOGVIDEOEDITSAVE = 2;

  private static final int LAYOUT_BASEITEMENTRY = 3;

  private static final int LAYOUT_DIALOGCOMMONSAVE = 4;

  private static final int LAYOUT_ENTRYLISTFRAGMENT = 5;

  private static final int LAYOUT_ITEMABOUT = 6;

  private static final int LAYOUT_LAYOUTHOMEMENUITEM = 7;

  private static final int LAYOUT_QNETAPPBASEACTIVITYMAIN = 8;

  private static final int LAYOUT_TABFRAGMENT = 9;

  private static final int LAYOUT_WELCOMECHILDFRAGMENT = 10;

  private static final int LAYOUT_WELCOMEFRAGMENTDIALOG = 11;

  /**
   * Sized for the eleven layouts registered below; the keys are R.layout ids and the values are
   * the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_fragment, LAYOUT_ABOUT_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbase_dialog_video_edit_save, LAYOUT_APPBASEDIALOGVIDEOEDITSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_item_entry, LAYOUT_BASEITEMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_save, LAYOUT_DIALOGCOMMONSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_list_fragment, LAYOUT_ENTRYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about, LAYOUT_ITEMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_menu_item, LAYOUT_LAYOUTHOMEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qnet_appbase_activity_main, LAYOUT_QNETAPPBASEACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_fragment, LAYOUT_TABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_child_fragment, LAYOUT_WELCOMECHILDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment_dialog, LAYOUT_WELCOMEFRAGMENTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_about maps to 6 and reaches the item_about case, while a layout id
    // not in the table maps to 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the root view was inflated from. Without a tag, the view
      // cannot be matched to a binding class, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUT_FRAGMENT: {
          // The tag must match exactly. A view whose tag names another layout or variant is
          // rejected with IllegalArgumentException rather than being given the wrong binding.
          if ("layout/about_fragment_0".equals(tag)) {
            return new AboutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for about_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBASEDIALOGVIDEOEDITSAVE: {
          if ("layout/appbase_dialog_video_edit_save_0".equals(tag)) {
            return new AppbaseDialogVideoEditSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appbase_dialog_video_edit_save is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEITEMENTRY: {
          if ("layout/base_item_entry_0".equals(tag)) {
            return new BaseItemEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_item_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONSAVE: {
          if ("layout/dialog_common_save_0".equals(tag)) {
            return new DialogCommonSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYLISTFRAGMENT: {
          if ("layout/entry_list_fragment_0".equals(tag)) {
            return new EntryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABOUT: {
          if ("layout/item_about_0".equals(tag)) {
            return new ItemAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEMENUITEM: {
          if ("layout/layout_home_menu_item_0".equals(tag)) {
            return new LayoutHomeMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QNETAPPBASEACTIVITYMAIN: {
          if ("layout/qnet_appbase_activity_main_0".equals(tag)) {
            return new QnetAppbaseActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qnet_appbase_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TABFRAGMENT: {
          if ("layout/tab_fragment_0".equals(tag)) {
            return new TabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMECHILDFRAGMENT: {
          if ("layout/welcome_child_fragment_0".equals(tag)) {
            return new WelcomeChildFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_child_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMEFRAGMENTDIALOG: {
          if ("layout/welcome_fragment_dialog_0".equals(tag)) {
            return new WelcomeFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_fragment_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids outside the table, which tells the caller to consult other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Protects the views[0] access below; a null or empty array returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so after the tag check this overload returns null for every
      // layout, including the eleven registered above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not listed, and that becomes 0. For example,
    // "layout/tab_fragment_0" gives R.layout.tab_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in InnerBrLookup, such as 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. The runtime consults them alongside this one, so
    // layouts and BR ids from those libraries resolve as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    result.add(new com.pridelor.login.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all", the data binding id used to notify every bound property at once.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "click");
      sKeys.put(3, "entryAdapter");
      sKeys.put(4, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the R.layout-to-tag pairing checked in getDataBinder; both tables must list the
     * same eleven layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/about_fragment_0", R.layout.about_fragment);
      sKeys.put("layout/appbase_dialog_video_edit_save_0", R.layout.appbase_dialog_video_edit_save);
      sKeys.put("layout/base_item_entry_0", R.layout.base_item_entry);
      sKeys.put("layout/dialog_common_save_0", R.layout.dialog_common_save);
      sKeys.put("layout/entry_list_fragment_0", R.layout.entry_list_fragment);
      sKeys.put("layout/item_about_0", R.layout.item_about);
      sKeys.put("layout/layout_home_menu_item_0", R.layout.layout_home_menu_item);
      sKeys.put("layout/qnet_appbase_activity_main_0", R.layout.qnet_appbase_activity_main);
      sKeys.put("layout/tab_fragment_0", R.layout.tab_fragment);
      sKeys.put("layout/welcome_child_fragment_0", R.layout.welcome_child_fragment);
      sKeys.put("layout/welcome_fragment_dialog_0", R.layout.welcome_fragment_dialog);
    }
  }
}

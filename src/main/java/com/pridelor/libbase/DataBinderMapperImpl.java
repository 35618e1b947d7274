/*
 * Maps the shared toolbar layout to its binding class for the data binding runtime. getDataBinder
 * takes a layout resource id, checks the root view's tag against the tag expected for that layout,
 * and builds the binding. getLayoutId goes the other way, from a tag to a layout id.
 * collectDependencies hands the base adapters' mapper to the runtime, so layouts from that library
 * are also resolved.
 */
package com.pridelor.libbase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.libbase.databinding.IncludeBaseToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the libbase module's data binding layouts (the shared toolbar) to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_INCLUDEBASETOOLBAR = 1;

  /**
   * Turns a layout resource id into a small local id. SparseIntArray.get returns 0 for a key it
   * does not hold, so local ids start at 1 and 0 means the layout is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_base_toolbar, LAYOUT_INCLUDEBASETOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A local id of 0 is a layout from another module. Returning null at the end lets the runtime
    // try the other mappers.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag written into the inflated layout identifies the layout. Without it, the view
      // cannot be matched to a binding class.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_INCLUDEBASETOOLBAR) {
        if ("layout/include_base_toolbar_0".equals(tag)) {
          return new IncludeBaseToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_base_toolbar is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several root views, so the array form never finds a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives 0, the same "not found" value as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only binding id 0 has a name, "_all". Every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/include_base_toolbar_0", R.layout.include_base_toolbar);
    }
  }
}

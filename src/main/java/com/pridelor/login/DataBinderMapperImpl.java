/*
 * Maps the login module's six data-binding layouts to their binding classes. A layout resource id
 * is first turned into a local code from 1 to 6 through INTERNAL_LAYOUT_ID_MAP. The root view's
 * tag must then equal "layout/", the layout name and "_0" before the matching BindingImpl is
 * built. Reverse lookups turn a tag back into a layout id and a BR id into its variable name.
 * collectDependencies lists the base adapters' mapper and the libbase module's mapper.
 */
package com.pridelor.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.databinding.BindPhoneFragmentBindingImpl;
import com.pridelor.login.databinding.BindPhoneRepeatBindDialogBindingImpl;
import com.pridelor.login.databinding.LoginMyFragmentTopContainerBindingImpl;
import com.pridelor.login.databinding.LogoutAccountFragmentBindingImpl;
import com.pridelor.login.databinding.SafeCenterFragmentBindingImpl;
import com.pridelor.login.databinding.UserInfoFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because the lookup below treats 0 as not found.
   */
  private static final int LAYOUT_BINDPHONEFRAGMENT = 1;

  private static final int LAYOUT_BINDPHONEREPEATBINDDIALOG = 2;

  private static final int LAYOUT_LOGINMYFRAGMENTTOPCONTAINER = 3;

  private static final int LAYOUT_LOGOUTACCOUNTFRAGMENT = 4;

  private static final int LAYOUT_SAFECENTERFRAGMENT = 5;

  private static final int LAYOUT_USERINFOFRAGMENT = 6;

  /**
   * Keyed by layout resource id, valued by the local code the switch uses; sized for the six
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_MAP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.bind_phone_fragment, LAYOUT_BINDPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.bind_phone_repeat_bind_dialog, LAYOUT_BINDPHONEREPEATBINDDIALOG);
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.login_my_fragment_top_container, LAYOUT_LOGINMYFRAGMENTTOPCONTAINER);
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.logout_account_fragment, LAYOUT_LOGOUTACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.safe_center_fragment, LAYOUT_SAFECENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_MAP.put(R.layout.user_info_fragment, LAYOUT_USERINFOFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id absent from the six puts above, so such an id skips the
    // switch and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tagless root view is an error rather than a null result, because the tag decides which
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its _0 tag; for example safe_center_fragment maps to code 5 and
      // needs the tag layout/safe_center_fragment_0, while a tag ending in _1 throws.
      switch(localizedLayoutId) {
        case  LAYOUT_BINDPHONEFRAGMENT: {
          if ("layout/bind_phone_fragment_0".equals(tag)) {
            return new BindPhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDPHONEREPEATBINDDIALOG: {
          if ("layout/bind_phone_repeat_bind_dialog_0".equals(tag)) {
            return new BindPhoneRepeatBindDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_phone_repeat_bind_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMYFRAGMENTTOPCONTAINER: {
          if ("layout/login_my_fragment_top_container_0".equals(tag)) {
            return new LoginMyFragmentTopContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_my_fragment_top_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGOUTACCOUNTFRAGMENT: {
          if ("layout/logout_account_fragment_0".equals(tag)) {
            return new LogoutAccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logout_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SAFECENTERFRAGMENT: {
          if ("layout/safe_center_fragment_0".equals(tag)) {
            return new SafeCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for safe_center_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOFRAGMENT: {
          if ("layout/user_info_fragment_0".equals(tag)) {
            return new UserInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's six.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_MAP.get(layoutId);
    // Only the first view's tag is checked, and there is no case for any of the six layouts, so
    // even a known layout with a tag returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; for example layout/user_info_fragment_0 gives
    // R.layout.user_info_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 3 is absent from the SparseArray and comes back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pridelor.libbase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0, _all, stands for every variable; 1 to 3 name the variables click, entryAdapter and
     * vm.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "entryAdapter");
      sKeys.put(3, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each accepted tag maps back to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/bind_phone_fragment_0", com.pridelor.login.R.layout.bind_phone_fragment);
      sKeys.put("layout/bind_phone_repeat_bind_dialog_0", com.pridelor.login.R.layout.bind_phone_repeat_bind_dialog);
      sKeys.put("layout/login_my_fragment_top_container_0", com.pridelor.login.R.layout.login_my_fragment_top_container);
      sKeys.put("layout/logout_account_fragment_0", com.pridelor.login.R.layout.logout_account_fragment);
      sKeys.put("layout/safe_center_fragment_0", com.pridelor.login.R.layout.safe_center_fragment);
      sKeys.put("layout/user_info_fragment_0", com.pridelor.login.R.layout.user_info_fragment);
    }
  }
}

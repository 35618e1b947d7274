/*
 * Binds the uploading overlay layout: a RelativeLayout root, exposed again as container, holding a
 * SpinKitView from the SpinKit library. inflate builds the view and delegates to bind, which
 * checks that the spinner is present before constructing the holder.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pridelor.libbase.R;

public final class ViewUploadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SpinKitView spinKitView;

  private ViewUploadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull SpinKitView spinKitView) {
    this.rootView = rootView;
    this.container = container;
    this.spinKitView = spinKitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_uploading, parent, false);
    // Attaching by hand requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadingBinding bind(@NonNull View rootView) {
    // The root is cast directly, so bind must receive the layout's RelativeLayout root, not a
    // child view.
    RelativeLayout container = (RelativeLayout) rootView;

    int id = R.id.spin_kit;
    SpinKitView spinKitView = rootView.findViewById(id);
    // Without the spin_kit view the binding cannot be built; the exception names the missing ID by
    // its resource name.
    if (spinKitView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewUploadingBinding((RelativeLayout) rootView, container, spinKitView);
  }
}

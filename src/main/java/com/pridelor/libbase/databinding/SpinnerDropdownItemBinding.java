/*
 * Holds typed references to the five views of a spinner dropdown row whose root is a
 * ConstraintLayout. The inflate overloads inflate the row layout, optionally attach it to a
 * parent, and pass the result to bind, which looks up each required view by ID and fails with the
 * ID's resource name if any is absent.
 */
package com.pridelor.libbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pridelor.libbase.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView folderNameView;

  @NonNull
  public final TextView contentCountView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  private SpinnerDropdownItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView folderNameView,
      @NonNull TextView contentCountView, @NonNull View bottomView, @NonNull View topView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.folderNameView = folderNameView;
    this.contentCountView = contentCountView;
    this.bottomView = bottomView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens by hand, so attachToParent
    // with a null parent fails.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so when a view is missing the break leaves
    // id naming the first absent one, in the order image, folder name, count, bottom, top.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_folder_name;
      TextView folderNameView = rootView.findViewById(id);
      if (folderNameView == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView contentCountView = rootView.findViewById(id);
      if (contentCountView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the row's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SpinnerDropdownItemBinding((ConstraintLayout) rootView, imageView, folderNameView,
          contentCountView, bottomView, topView);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

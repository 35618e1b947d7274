/*
 * Declares the binding type for the video edit save dialog layout, which has no bound variables or
 * id-exposed views. It only carries the static inflate and bind helpers, which resolve the layout
 * through DataBindingUtil.
 */
package com.pridelor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

/**
 * Binding of appbase_dialog_video_edit_save.xml.
 */
public abstract class AppbaseDialogVideoEditSaveBinding extends ViewDataBinding {

    protected AppbaseDialogVideoEditSaveBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static AppbaseDialogVideoEditSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the concrete binding for appbase_dialog_video_edit_save; attachToRoot works as
        // it does with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.appbase_dialog_video_edit_save, root, attachToRoot);
    }

    public static AppbaseDialogVideoEditSaveBinding bind(@NonNull View view) {
        return (AppbaseDialogVideoEditSaveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.appbase_dialog_video_edit_save);
    }
}

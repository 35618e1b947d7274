package vellalor.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * androidx's DataBindingUtil under the short names its callers use: a binds an inflated view, d
 * inflates a layout and e sets an activity's content view, each returning the layout's binding.
 */
public class DataBindingUtil {

    public static <T extends androidx.databinding.ViewDataBinding> T a(View root) {
        return androidx.databinding.DataBindingUtil.bind(root);
    }

    public static <T extends androidx.databinding.ViewDataBinding> T d(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static <T extends androidx.databinding.ViewDataBinding> T e(int layoutId, Activity activity) {
        return androidx.databinding.DataBindingUtil.setContentView(activity, layoutId);
    }
}

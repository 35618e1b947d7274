/*
 * Abstract binding for one welcome page. It exposes six views found by id and a bindable vm of
 * type WelcomeChildViewModel. The concrete subclass fills the view fields from its mapped binding
 * slots and implements setVm. inflate and bind resolve through DataBindingUtil with the
 * welcome_child_fragment layout id.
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
 * Binding of welcome_child_fragment.xml (one welcome page).
 */
public abstract class WelcomeChildFragmentBinding extends ViewDataBinding {
    public final android.view.View background;
    public final android.widget.ImageView icon;
    public final android.widget.VideoView videoView;
    public final android.widget.TextView rightTopText;
    public final android.widget.ImageView leftTopIcon;
    public final android.widget.TextView bottomButton;
    /**
     * Null until setVm runs; getVm hands back the stored reference itself.
     */
    @Bindable
    protected com.pridelor.appbase.ui.welcome.WelcomeChildViewModel vm;

    /**
     * Each view argument is stored as a final field; the subclass passes them in the order of its
     * binding slots 1 to 6.
     */
    protected WelcomeChildFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.view.View background, android.widget.ImageView icon, android.widget.VideoView videoView, android.widget.TextView rightTopText, android.widget.ImageView leftTopIcon, android.widget.TextView bottomButton) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.icon = icon;
        this.videoView = videoView;
        this.rightTopText = rightTopText;
        this.leftTopIcon = leftTopIcon;
        this.bottomButton = bottomButton;
    }

    public com.pridelor.appbase.ui.welcome.WelcomeChildViewModel getVm() {
        return vm;
    }

    public abstract void setVm(com.pridelor.appbase.ui.welcome.WelcomeChildViewModel vm);

    @NonNull
    public static WelcomeChildFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.welcome_child_fragment, root, attachToRoot);
    }

    public static WelcomeChildFragmentBinding bind(@NonNull View view) {
        // The cast to this type relies on the view coming from the welcome_child_fragment layout.
        return (WelcomeChildFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.welcome_child_fragment);
    }
}

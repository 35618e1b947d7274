/*
 * Defines the typed binding for the user info screen. It exposes six view references and two
 * bindable variables, the view model and the click handler, whose setters a subclass must
 * implement. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.user_info_fragment; the overloads without a component fill in DataBindingUtil's default
 * one. Callers get an instance from a factory, then call setViewModel and setClickHandler so the
 * subclass can schedule a rebind.
 */
package com.pridelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;
import com.pridelor.login.ui.userinfo.UserInfoFragment;
import com.pridelor.login.ui.userinfo.UserInfoViewModel;

/**
 * 用户信息页面 DataBinding 抽象类。
 */
public abstract class UserInfoFragmentBinding extends ViewDataBinding {

    /** 头像图片视图。 */
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    /** 顶部导航栏。 */
    public final com.pridelor.libbase.databinding.IncludeBaseToolbarBinding toolbar;
    /** 退出登录按钮。 */
    public final android.widget.TextView logoutButton;
    /** 用户昵称文本。 */
    public final android.widget.TextView userNameText;
    /** 手机号行右侧箭头图标。 */
    public final android.widget.ImageView phoneRightIcon;
    /** 退出登录区域上边线。 */
    public final android.view.View outLoginTopLine;

    /**
     * Read through getViewModel and written only by the subclass setter, so it stays null until
     * setViewModel is called.
     */
    @Bindable
    protected UserInfoViewModel viewModel;
    /**
     * The implementation reads this when a click arrives, not while binding.
     */
    @Bindable
    protected UserInfoFragment.UserInfoClickHandler clickHandler;

    /**
     * Parameter order differs from field order: the phone arrow ImageView comes first and the
     * top-line view last, so a caller must pass the views in exactly this sequence.
     */
    protected UserInfoFragmentBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      android.widget.ImageView iconPhoneRight,
                                      com.google.android.material.imageview.ShapeableImageView avatarImage,
                                      com.pridelor.libbase.databinding.IncludeBaseToolbarBinding toolbar,
                                      android.widget.TextView logoutButton,
                                      android.widget.TextView userNameText,
                                      android.view.View viewOutLoginTopLine) {
        // localFieldCount tells the base class how many observable local fields the subclass may
        // register, numbered from zero.
        super(bindingComponent, root, localFieldCount);
        this.phoneRightIcon = iconPhoneRight;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
        this.logoutButton = logoutButton;
        this.userNameText = userNameText;
        this.outLoginTopLine = viewOutLoginTopLine;
    }

    /**
     * 返回用户信息数据模型。
     */
    public UserInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * 返回用户信息页面点击处理器。
     */
    public UserInfoFragment.UserInfoClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * 设置用户信息数据模型。
     */
    public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);
    /**
     * 设置用户信息页面点击处理器。
     */
    public abstract void setClickHandler(@Nullable UserInfoFragment.UserInfoClickHandler clickHandler);

    /**
     * 使用默认 DataBinding 组件渲染用户信息页面。
     */
    @NonNull
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent container, so the inflated root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 使用默认 DataBinding 组件渲染用户信息页面。
     */
    @NonNull
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, following
        // LayoutInflater's rule.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 使用指定 DataBinding 组件渲染用户信息页面。
     */
    @NonNull
    @Deprecated
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // The cast assumes the binding created for user_info_fragment extends this class; any
        // other binding type throws ClassCastException here.
        return (UserInfoFragmentBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.user_info_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * 使用指定 DataBinding 组件渲染用户信息页面。
     */
    @NonNull
    @Deprecated
    public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is detached and its layout
        // parameters are not resolved against a container.
        return (UserInfoFragmentBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.user_info_fragment, null, false, bindingComponent);
    }

    /**
     * 绑定已渲染的用户信息页面视图。
     */
    public static UserInfoFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated user_info_fragment hierarchy using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 使用指定 DataBinding 组件绑定用户信息页面视图。
     */
    @Deprecated
    public static UserInfoFragmentBinding bind(@NonNull View view,
                                               @Nullable Object bindingComponent) {
        // Looks up the binding for the view against the user_info_fragment layout id and casts it
        // as inflate does.
        return (UserInfoFragmentBinding) bind(bindingComponent, view,
            R.layout.user_info_fragment);
    }
}

/*
 * Binds the user info screen to UserInfoViewModel by keeping a dirty-bit mask and applying it in
 * executeBindings. Setters and LiveData change callbacks only OR bits into dirtyFlags under the
 * instance lock and request a rebind. executeBindings takes a snapshot of the mask and clears it,
 * re-registers the observed LiveData, reads their values and updates only the views whose bits are
 * set. Click listeners are ClickDispatcher objects carrying ids 1 to 4 that call back into
 * handleClick, which forwards to the click handler current at that moment. The included toolbar
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.pridelor.login.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.R;
import com.pridelor.libbase.databinding.IncludeBaseToolbarBinding;
import com.pridelor.login.BR;
import com.pridelor.login.StatusCodes;
import com.pridelor.login.generated.callback.ClickDispatcher;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.login.ui.userinfo.UserInfoFragment;
import com.pridelor.login.ui.userinfo.UserInfoViewModel;

/**
 * 用户信息页面 DataBinding 实现类。
 */
public class UserInfoFragmentBindingImpl extends UserInfoFragmentBinding implements ClickDispatcher.ClickListener {

    /**
     * Declares one include: slot 11 of the 14-slot bindings array receives the
     * include_base_toolbar binding.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the two id-only views to slots 12 and 13 so mapBindings can place them.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(0, new String[] {"include_base_toolbar"}, new int[] {11}, new int[] {R.layout.include_base_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.pridelor.login.R.id.iv_item_phone_right, 12);
        viewsWithIds.put(com.pridelor.login.R.id.view_outlogin_top_line, 13);
    }

    /** 根布局容器。 */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Row showing the phone number; its visibility follows viewModel.vipStatus and a click on it
     * dispatches id 1, which calls onVipClick.
     */
    @NonNull
    private final android.widget.RelativeLayout phoneRow;

    /** VIP 状态文本。 */
    @NonNull
    private final android.widget.TextView vipStatusText;

    /** 登录类型容器。 */
    @NonNull
    private final android.widget.RelativeLayout loginTypeRow;

    /** 登录类型文本。 */
    @NonNull
    private final android.widget.TextView loginTypeText;

    /**
     * Row whose visibility follows viewModel.logoutVisible; a click on it dispatches id 2, which
     * calls onBindPhoneClick.
     */
    @NonNull
    private final android.widget.RelativeLayout logoutRow;

    /** 用户手机号文本。 */
    @NonNull
    private final android.widget.TextView phoneText;

    /** 头像容器。 */
    @NonNull
    private final android.widget.RelativeLayout avatarRow;

    /**
     * Bit layout: 0x1 userInfo, 0x2 vipStatus, 0x4 logoutVisible, 0x8 toolbar, 0x10
     * defaultAvatarRes, 0x20 view model, 0x40 click handler, 0x80 full invalidation. The initial
     * -1 keeps work pending until invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    /**
     * Each listener's int is the event id that handleClick switches on; bindClickListener carries
     * id 2 and is attached to logoutRow.
     */
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener phoneClickListener;
    private final View.OnClickListener logoutClickListener;
    private final View.OnClickListener bindClickListener;

    public UserInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills a 14-slot array whose indices
        // the private constructor casts back to views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private UserInfoFragmentBindingImpl(DataBindingComponent bindingComponent,
                                        View root,
                                        Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4, that onFieldChange switches on.
        super(
            bindingComponent,
            root,
            5,
            (android.widget.ImageView) bindings[12],
            (com.google.android.material.imageview.ShapeableImageView) bindings[1],
            (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[11],
            (android.widget.TextView) bindings[10],
            (android.widget.TextView) bindings[2],
            (android.view.View) bindings[13]);

        // Each bound view's tag is cleared once mapping has put the view into the bindings array.
        this.avatarImage.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.phoneRow = (android.widget.RelativeLayout) bindings[3];
        this.phoneRow.setTag(null);

        this.vipStatusText = (android.widget.TextView) bindings[4];
        this.vipStatusText.setTag(null);

        this.loginTypeRow = (android.widget.RelativeLayout) bindings[5];
        this.loginTypeRow.setTag(null);

        this.loginTypeText = (android.widget.TextView) bindings[6];
        this.loginTypeText.setTag(null);

        this.logoutRow = (android.widget.RelativeLayout) bindings[7];
        this.logoutRow.setTag(null);

        this.phoneText = (android.widget.TextView) bindings[8];
        this.phoneText.setTag(null);

        this.avatarRow = (android.widget.RelativeLayout) bindings[9];
        this.avatarRow.setTag(null);

        // Makes this binding the toolbar's container, so a rebind the toolbar requests is routed
        // through this one.
        setContainedBinding(this.toolbar);
        this.logoutButton.setTag(null);
        this.userNameText.setTag(null);

        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // The listeners are created before invalidateAll so the first executeBindings, which sees
        // bit 0x80, can attach them.
        this.avatarClickListener = new ClickDispatcher(this, 3);
        this.phoneClickListener = new ClickDispatcher(this, 1);
        this.logoutClickListener = new ClickDispatcher(this, 4);
        this.bindClickListener = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x80 alone is inside every mask
                // executeBindings tests (0xb7, 0xb1, 0xa1, 0xa2, 0xa4, 0x80), so one pass rebinds
                // all views and attaches the listeners.
                dirtyFlags = 0x80L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards dirtyFlags against setters and LiveData callbacks; the toolbar is
            // checked only after the lock is released.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue)  {
        boolean variableSet = true;
        // BR.viewModel and STATE_PENDING (BR.click) serve as the variable ids here. Any other id
        // returns false and leaves state unchanged.
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here, before any state changes.
            setViewModel((UserInfoViewModel) variableValue);
        }
        else if (StatusCodes.STATE_PENDING == variableId) {
            setClickHandler((UserInfoFragment.UserInfoClickHandler) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /** 设置用户信息数据模型。 */
    @Override
    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every data mask but not in the listener mask. A new view model therefore
            // re-reads and re-registers all LiveData without reattaching listeners.
            dirtyFlags |= 0x20L;
        }
        // The property id notified here is StatusCodes.STATE_DONE, whereas setClickHandler
        // notifies STATE_PENDING.
        notifyPropertyChanged(StatusCodes.STATE_DONE);
        super.requestRebind();
    }

    /** 设置用户信息页面点击处理器。 */
    @Override
    public void setClickHandler(@Nullable UserInfoFragment.UserInfoClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x40, so a rebind caused only by this bit just runs
            // the toolbar; handleClick picks up the new handler when a click arrives.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(StatusCodes.STATE_PENDING);
        super.requestRebind();
    }

    /**
     * 设置生命周期拥有者，并同步公共顶部导航生命周期。
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar's LiveData observers use the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 userInfo, 1 vipStatus,
        // 2 logoutVisible, 4 defaultAvatarRes; id 3 expects the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onUserInfoChanged((MutableLiveData<UserInfoBean>) object, fieldId);
            case 1 :
                return onPhoneRowVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onLoginTypeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onToolbarChanged((com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) object, fieldId);
            case 4 :
                return onIconResChanged((MutableLiveData<Integer>) object, fieldId);
        }
        // Unknown ids return false, so the base class schedules no rebind.
        return false;
    }

    /** 监听用户信息数据变化。 */
    private boolean onUserInfoChanged(MutableLiveData<UserInfoBean> object, int fieldId) {
        // Only the change id STATE_NONE sets the bit. Returning true makes the base class schedule
        // a rebind; any other id returns false and leaves the mask untouched.
        if (fieldId == StatusCodes.STATE_NONE) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** 监听是否显示手机号行。 */
    private boolean onPhoneRowVisibleChanged(MutableLiveData<Boolean> object, int fieldId) {
        // Sets 0x2, which through mask 0xa2 drives only phoneRow's visibility.
        if (fieldId == StatusCodes.STATE_NONE) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /** 监听 logoutRow 是否显示。 */
    private boolean onLoginTypeChanged(MutableLiveData<Boolean> object, int fieldId) {
        // Sets 0x4, which through mask 0xa4 drives only logoutRow's visibility.
        if (fieldId == StatusCodes.STATE_NONE) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /** 监听顶部导航字段。 */
    private boolean onToolbarChanged(IncludeBaseToolbarBinding object, int fieldId) {
        if (fieldId == StatusCodes.STATE_NONE) {
            synchronized(this) {
                // 0x8 is in no mask; the toolbar is rebound by executeBindingsOn at the end of
                // executeBindings.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /** 监听默认头像资源变化。 */
    private boolean onIconResChanged(MutableLiveData<Integer> object, int fieldId) {
        // Sets 0x10, which is in 0xb7 and 0xb1 only, so it reloads the avatar image.
        if (fieldId == StatusCodes.STATE_NONE) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsSnapshot = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass and is not lost.
            dirtyFlagsSnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        com.pridelor.login.ui.userinfo.UserInfoViewModel viewModel = this.viewModel;
        com.pridelor.login.ui.userinfo.UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
        java.lang.String viewModelUserInfoGetPhone = null;
        java.lang.String viewModelUserInfoGetUserName = null;
        java.lang.String viewModelLoginType = null;
        java.lang.String viewModelIconUrl = null;
        java.lang.String vipStatusString = null;
        boolean viewModelVip = false;
        boolean viewModelPhoneIsEmpty = false;
        boolean viewModelLoginTypeVisible = false;
        boolean viewModelPhoneRowVisible = false;
        boolean viewModelLogoutVisible = false;
        int vipStatusColor = 0;
        int viewModelDefaultAvatarResInt0 = 0;

        // 0xb7 combines every data bit with 0x80; when only 0x8 or 0x40 is set, this whole block
        // is skipped.
        if ((dirtyFlagsSnapshot & 0xb7L) != 0) {
            if ((dirtyFlagsSnapshot & 0xb1L) != 0) {
                MutableLiveData<UserInfoBean> viewModelUserInfoLiveData = null;
                MutableLiveData<Integer> viewModelDefaultAvatarResLiveData = null;
                UserInfoBean viewModelUserInfo = null;
                java.lang.Integer viewModelDefaultAvatarRes = null;
                if (viewModel != null) {
                    viewModelUserInfoLiveData = viewModel.userInfo;
                    viewModelDefaultAvatarResLiveData = viewModel.defaultAvatarRes;
                }
                // Re-registering on every pass swaps the observed LiveData when the view model
                // changes; with a null view model, null is passed and those slots are left
                // unobserved.
                updateLiveDataRegistration(0, viewModelUserInfoLiveData);
                updateLiveDataRegistration(4, viewModelDefaultAvatarResLiveData);

                if (viewModelUserInfoLiveData != null) {
                    viewModelUserInfo = viewModelUserInfoLiveData.getValue();
                }
                if (viewModelDefaultAvatarResLiveData != null) {
                    viewModelDefaultAvatarRes = viewModelDefaultAvatarResLiveData.getValue();
                }

                // This inner mask drops 0x10, so a change of avatar resource alone skips the text
                // work below; the icon URL is still read from userInfo.
                if ((dirtyFlagsSnapshot & 0xa1L) != 0) {
                    // With no user info every string stays null and vip stays false. The phone row
                    // then shows the not-bound text, the VIP text uses the no-status string in
                    // white, and loginTypeRow receives false for visibility.
                    if (viewModelUserInfo != null) {
                        viewModelUserInfoGetPhone = viewModelUserInfo.getPhone();
                        viewModelUserInfoGetUserName = viewModelUserInfo.getUserName();
                        viewModelLoginType = viewModelUserInfo.getLoginType();
                        viewModelVip = viewModelUserInfo.isVip();
                    }
                    if (viewModelVip) {
                        dirtyFlagsSnapshot |= 0x800L;
                        dirtyFlagsSnapshot |= 0x2000L;
                    } else {
                        dirtyFlagsSnapshot |= 0x400L;
                        dirtyFlagsSnapshot |= 0x1000L;
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, so a phone of "" counts
                    // as not bound.
                    viewModelPhoneIsEmpty = TextUtils.isEmpty(viewModelUserInfoGetPhone);
                    boolean viewModelLoginTypeIsEmpty = TextUtils.isEmpty(viewModelLoginType);
                    vipStatusString = this.vipStatusText.getResources()
                        .getString(viewModelVip
                            ? com.pridelor.login.R.string.user_info_vip_status_yes
                            : com.pridelor.login.R.string.user_info_vip_status_no);
                    // The color is resolved through the view: color_865300 for VIP and
                    // login_color_white otherwise.
                    vipStatusColor = getColorFromResource(this.vipStatusText,
                        viewModelVip
                            ? com.pridelor.login.R.color.color_865300
                            : com.pridelor.login.R.color.login_color_white);

                    if ((dirtyFlagsSnapshot & 0xa1L) != 0) {
                        if (viewModelPhoneIsEmpty) {
                            dirtyFlagsSnapshot |= 0x200L;
                        } else {
                            dirtyFlagsSnapshot |= 0x100L;
                        }
                    }
                    viewModelLoginTypeVisible = !viewModelLoginTypeIsEmpty;
                }
                // This is computed outside the 0xa1 branch because the avatar load below also runs
                // when only 0x10 is set.
                viewModelIconUrl = viewModelUserInfo != null
                    ? viewModelUserInfo.getIconUrl()
                    : null;
                // safeUnbox turns a null resource into 0, and that 0 is what ImageLoader.loadImage
                // receives as the default avatar.
                viewModelDefaultAvatarResInt0 = ViewDataBinding.safeUnbox(viewModelDefaultAvatarRes);
            }
            if ((dirtyFlagsSnapshot & 0xa2L) != 0) {
                MutableLiveData<Boolean> viewModelVipStatusLiveData = null;
                if (viewModel != null) {
                    viewModelVipStatusLiveData = viewModel.vipStatus;
                }
                updateLiveDataRegistration(1, viewModelVipStatusLiveData);
                // A null LiveData or a null value unboxes to false.
                viewModelPhoneRowVisible = ViewDataBinding.safeUnbox(viewModelVipStatusLiveData != null
                    ? viewModelVipStatusLiveData.getValue()
                    : null);
            }
            if ((dirtyFlagsSnapshot & 0xa4L) != 0) {
                MutableLiveData<Boolean> viewModelLogoutVisibleLiveData = null;
                if (viewModel != null) {
                    viewModelLogoutVisibleLiveData = viewModel.logoutVisible;
                }
                updateLiveDataRegistration(2, viewModelLogoutVisibleLiveData);
                viewModelLogoutVisible = ViewDataBinding.safeUnbox(viewModelLogoutVisibleLiveData != null
                    ? viewModelLogoutVisibleLiveData.getValue()
                    : null);
            }
        }
        // 未绑定手机号时显示提示文案
        java.lang.String phoneRowTextValue = (dirtyFlagsSnapshot & 0xa1L) != 0
            ? (viewModelPhoneIsEmpty
                ? this.phoneText.getResources()
                    .getString(com.pridelor.login.R.string.user_info_not_bind_phone)
                : viewModelUserInfoGetPhone)
            : null;
        if ((dirtyFlagsSnapshot & 0xb1L) != 0) {
            // Example: a userInfo emission sets 0x1, and 0x1 & 0xb1 is nonzero, so the image
            // reloads with the new icon URL and the current default resource.
            com.pridelor.login.ui.image.ImageLoader.loadImage(this.avatarImage, viewModelIconUrl, 0,
                viewModelDefaultAvatarResInt0);
        }
        if ((dirtyFlagsSnapshot & 0xa2L) != 0) {
            com.pridelor.libbase.binding.ViewBindingAdapter.setVisible(this.phoneRow, viewModelPhoneRowVisible);
        }
        // Only bit 0x80 attaches listeners, so this runs on the first pass and on any later
        // invalidateAll; the listener objects are the same each time.
        if ((dirtyFlagsSnapshot & 0x80L) != 0) {
            this.phoneRow.setOnClickListener(this.phoneClickListener);
            this.logoutRow.setOnClickListener(this.bindClickListener);
            this.avatarRow.setOnClickListener(this.avatarClickListener);
            this.logoutButton.setOnClickListener(this.logoutClickListener);
        }
        // Example: a userInfo emission sets 0x1, and 0x1 & 0xa1 is nonzero, so all text views and
        // the VIP styling update. The visibility of phoneRow and logoutRow (masks 0xa2 and 0xa4)
        // stays as it was.
        if ((dirtyFlagsSnapshot & 0xa1L) != 0) {
            com.pridelor.libbase.binding.ViewBindingAdapter.setHighlighted(this.vipStatusText, viewModelVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipStatusText, vipStatusString);
            this.vipStatusText.setTextColor(vipStatusColor);
            com.pridelor.libbase.binding.ViewBindingAdapter.setVisible(this.loginTypeRow, viewModelLoginTypeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginTypeText, viewModelLoginType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneRowTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelUserInfoGetUserName);
        }
        if ((dirtyFlagsSnapshot & 0xa4L) != 0) {
            com.pridelor.libbase.binding.ViewBindingAdapter.setVisible(this.logoutRow, viewModelLogoutVisible);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void handleClick(int eventId, View view) {
        // The handler is read when the click arrives, so one set after binding works without a
        // rebind, and a null handler turns the click into a no-op. Ids: 1 phoneRow calls
        // onVipClick, 2 logoutRow calls onBindPhoneClick, 3 avatarRow calls onSafeCenterClick, 4
        // logoutButton calls onLogoutClick.
        switch (eventId) {
            case 1 : {
                boolean clickHandlerJavaLangObjectNull = false;
                // Copying the field into a local means the null check and the call use the same
                // reference even if setClickHandler runs in between.
                com.pridelor.login.ui.userinfo.UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onVipClick();
                }
                break;
            }
            case 2 : {
                boolean clickHandlerJavaLangObjectNull = false;
                com.pridelor.login.ui.userinfo.UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onBindPhoneClick();
                }
                break;
            }
            case 3 : {
                boolean clickHandlerJavaLangObjectNull = false;
                com.pridelor.login.ui.userinfo.UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onSafeCenterClick();
                }
                break;
            }
            case 4 : {
                boolean clickHandlerJavaLangObjectNull = false;
                com.pridelor.login.ui.userinfo.UserInfoFragment.UserInfoClickHandler clickHandler = this.clickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onLogoutClick();
                }
                break;
            }
        }
    }
}

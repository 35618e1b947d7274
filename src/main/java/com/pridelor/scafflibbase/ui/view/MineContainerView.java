/*
 * Builds the profile panel: a header with the user's avatar and name, a VIP card, and a menu list
 * read from resource arrays. Every global event it follows (login success, login exit, account
 * logout) leads back to refresh, which redraws the header from UserInfoManager and asks
 * VipInfoManager to reload. VIP data reaches the card through the LiveData observer calling
 * updateVipInfo, not through a return value. Taps on four known menu titles open fixed
 * destinations. Other titles, and the choice of which rows to hide, go to the two overridable
 * hooks at the end.
 */
package com.pridelor.scafflibbase.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.BaseViewModel;
import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.setting.bean.MyListBean;
import com.pridelor.libbase.utils.AppMarketHelper;
import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.LoginManager;
import com.pridelor.login.LoginEventHub;
import com.pridelor.login.LogoutManager;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.callback.EmptyCallback;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.qlog.QLog;
import com.pridelor.scafflibbase.ui.about.AboutActivity;
import com.pridelor.scafflibbase.ui.userinfo.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" page container, made of the user header, the VIP card and the menu list. Global
 * listeners are registered in the constructor, removed in onDetachedFromWindow and registered
 * again when the view is reattached.
 */
public class MineContainerView extends RelativeLayout {
    private static final String TAG = "MineContainerView";

    private Context context;
    private String highlightedItem;


    // View 成员
    private ShapeableImageView userIconView;
    private TextView userNameText;
    private ConstraintLayout vipLayout;
    private ImageView vipBackgroundView;
    private TextView vipTitleText;
    private TextView vipSubTitleText;
    private TextView moreButton;
    private RecyclerView itemListView;

    // 业务逻辑成员
    private boolean loginLocked = false;
    /**
     * loginLocked above is recomputed by each updateUserInfo call, and while it is true the header
     * and VIP clicks do nothing. loginTag is the substring that forces that lock when it appears
     * in BaseViewModel.featureSwitches.
     */
    private String loginTag = "login";
    private MineListAdapter listAdapter;
    /**
     * The list is filled from resource arrays, and the adapter reads it directly, so row i shows
     * entry i of the icon and title arrays.
     */
    private List<MyListBean> menuItems = new ArrayList<>();

    // 监听器
    private EmptyCallback accountListener;
    /**
     * The listeners are kept in fields because removal needs the same instance. A method reference
     * such as this::onLoginStateChanged creates a new object each time it is evaluated.
     */
    private LogoutManager.LoginExitListener loginExitListener;
    private LoginEventHub.LogoutListener logoutListener;
    private Observer<VipInfoEntity> vipInfoObserver;
    /**
     * This starts false because initViews has already registered everything, so the first attach
     * does not register a second time.
     */
    private boolean observersDetached = false;

    public MineContainerView(@NonNull Context context) {
        this(context, null);
    }

    public MineContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews and loadMenuItems both run before the view is attached or laid out. The list the
     * adapter holds is therefore filled before RecyclerView first asks for its item count.
     */
    public MineContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        loadMenuItems();
    }

    private void loadMenuItems() {
        // Clearing first means a repeated call replaces the items instead of appending duplicates.
        menuItems.clear();
        TypedArray icons = context.getResources().obtainTypedArray(R.array.array_set_item_icon);
        // The same array resource is read twice: as a TypedArray for the drawable ids, and as an
        // int array only for its length. The titles array must have at least that many entries, or
        // titles[i] throws.
        int[] iconIds = context.getResources().getIntArray(R.array.array_set_item_icon);
        String[] titles = context.getResources().getStringArray(R.array.array_set_item_title);
        for (int i = 0; i < iconIds.length; i++) {
            MyListBean listBean = new MyListBean();
            // Falls back to the about icon when entry i does not resolve to a resource id.
            listBean.setIcon(icons.getResourceId(i, R.mipmap.ic_set_about));
            listBean.setTitle(titles[i]);
            menuItems.add(listBean);
        }
        // A TypedArray must be recycled after use, so it is released only once the loop has
        // finished reading it.
        icons.recycle();
    }

    private void initViews() {
        // Passing true for attachToRoot makes the inflated layout a child of this RelativeLayout,
        // so the findViewById calls below search it directly.
        LayoutInflater.from(context).inflate(com.pridelor.scafflibbase.R.layout.qnet_scaff_mine_container_view, this, true);


        // 查找并初始化所有View
        userIconView = findViewById(com.pridelor.scafflibbase.R.id.iv_user_icon);
        userNameText = findViewById(com.pridelor.scafflibbase.R.id.tv_user_name);
        vipLayout = findViewById(com.pridelor.scafflibbase.R.id.csl_vip);
        vipBackgroundView = findViewById(com.pridelor.scafflibbase.R.id.iv_vip_background);
        vipTitleText = findViewById(com.pridelor.scafflibbase.R.id.tv_vip_title);
        vipSubTitleText = findViewById(com.pridelor.scafflibbase.R.id.tv_vip_sub_title);
        moreButton = findViewById(com.pridelor.scafflibbase.R.id.tv_more_bt);
        // After the lookups, the avatar gets a corner radius of half of 62dp; at density 2 that is
        // 124px >> 1 = 62px. The list, click handlers, listeners and a first refresh are then set
        // up in that order.
        itemListView = findViewById(com.pridelor.scafflibbase.R.id.rv_mine_item_list);

        // 设置头像圆角
        userIconView.setShapeAppearanceModel(
                userIconView.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, ScreenUtils.dp2px(context, 62.0F) >> 1)
                        .build());

        // 初始化RecyclerView
        setupRecyclerView();

        // 设置点击监听器
        setClickListeners();

        // 注册各种监听器
        registerObservers();

        // 初始刷新
        refresh();
    }

    // 注册监听器
    private void registerObservers() {
        // VIP信息更新监听
        vipInfoObserver = this::updateVipInfo;
        // observeForever ignores any lifecycle, so this observer stays active until
        // onDetachedFromWindow removes it. If the LiveData already holds a value, updateVipInfo
        // runs with it straight away.
        VipInfoManager.getInstance().getVipInfoLiveData().observeForever(vipInfoObserver);

        // 登录状态监听
        accountListener = new EmptyCallback() {
            @Override
            public void onLoginSuccess(String method) {
                // After a successful login, the header is redrawn and VIP info is requested again.
                refresh();
            }
        };
        LoginManager.getInstance().addListener(accountListener);

        // 登出监听
        loginExitListener = this::onLoginStateChanged;
        // Login exit and account logout only redraw the panel through refresh; nothing here is
        // closed.
        LogoutManager.getInstance().addListener(loginExitListener);

        // 账号登出监听
        logoutListener = this::onLogoutStateChanged;
        LoginEventHub.getInstance().addLogoutListener(logoutListener);
    }

    /**
     * A null entity is ignored, so the card keeps whatever it showed before. isVip sets the
     * selected state of the background, title, subtitle and button together.
     */
    private void updateVipInfo(VipInfoEntity vipInfoEntity) {
        if (vipInfoEntity == null) {
            return;
        }

        if (vipInfoEntity != null) {
            vipBackgroundView.setSelected(vipInfoEntity.isVip);
            vipTitleText.setText(vipInfoEntity.title);
            vipTitleText.setSelected(vipInfoEntity.isVip);
            vipSubTitleText.setText(vipInfoEntity.slogan);
            vipSubTitleText.setSelected(vipInfoEntity.isVip);
            // isVip true picks the selected "more" text; false picks the unselected one.
            moreButton.setText(vipInfoEntity.isVip ? getResources().getString(com.pridelor.scafflibbase.R.string.my_vip_container_more_text_selected) :
                    getResources().getString(com.pridelor.scafflibbase.R.string.my_vip_container_more_text_unselected));

            moreButton.setSelected(vipInfoEntity.isVip);
        }
    }

    private void onLoginStateChanged() {
        refresh();
    }

    private void onLogoutStateChanged() {
        refresh();
    }

    // 设置所有点击监听器
    private void setClickListeners() {
        // 用户信息区域点击
        findViewById(com.pridelor.scafflibbase.R.id.layout_login_view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock set by updateUserInfo blocks this click entirely.
                if (loginLocked) {
                    return;
                }

                // A logged-in user opens UserInfoActivity. Otherwise LoginActivity starts with the
                // fixed tag "login".
                if (UserInfoManager.getInstance().isLoggedIn()) {
                    QLog.d(TAG, "登录状态点击 , 进入用户页面");
                    UserInfoActivity.start(context);
                } else {
                    QLog.d(TAG, "未登录状态点击 ,弹出登录dialog");
                    LoginActivity.start(context, "login");
                }
            }
        });


        // VIP区域点击
        findViewById(com.pridelor.scafflibbase.R.id.csl_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP card obeys the same lock as the header.
                if (loginLocked) {
                    return;
                }

                QLog.d(TAG, "onVipClick");
                // A fresh PayManager is made for each click; this view keeps no reference to it.
                PayManager payManager = new PayManager();
                payManager.openPayPage(context);
            }
        });
    }


    /**
     * updateUserInfo redraws the header at once. requestVipInfo only starts a reload, whose result
     * arrives later through vipInfoObserver. updateVipVisibility decides only whether the card
     * shows, not its contents.
     */
    public void refresh() {
        updateUserInfo();
        requestVipInfo();
        updateVipVisibility();
    }

    // 设置RecyclerView
    private void setupRecyclerView() {
        itemListView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new MineListAdapter();
        itemListView.setAdapter(listAdapter);
    }

    public void requestVipInfo() {
        VipInfoManager.getInstance().refreshVipInfo();
    }


    // 更新VIP可见性
    public void updateVipVisibility() {
        boolean isGoogleChannel = ChannelUtils.isGoogleChannel(context);
        boolean isOpenVip = getResources().getBoolean(com.pridelor.scafflibbase.R.bool.isOpenLoginVip);
        // Example: a non-Google channel with isOpenLoginVip true gets past this check. The card is
        // then shown only if isPayOpen returns true.
        if (isGoogleChannel || !isOpenVip) {
            vipLayout.setVisibility(View.GONE);
            return;
        }
        PayManager payManager = new PayManager();
        boolean isSupportGPLib = payManager.isPayOpen();
        vipLayout.setVisibility(isSupportGPLib ? View.VISIBLE : View.GONE);
    }

    // 更新用户信息
    public void updateUserInfo() {
        // featureSwitches is a shared static. Null is replaced with an empty string so the
        // contains call below cannot throw, and an empty string leaves login unlocked.
        if (BaseViewModel.featureSwitches == null) {
            BaseViewModel.featureSwitches = "";
        }
        // Login is locked by default and unlocked only when featureSwitches lacks "login" and
        // isOpenLoginVip is true. Example: switches "ads,login" keep it locked even with the flag
        // on.
        loginLocked = true;
        if (!BaseViewModel.featureSwitches.contains(loginTag) && getResources().getBoolean(com.pridelor.scafflibbase.R.bool.isOpenLoginVip)) {
            loginLocked = false;
        }

        // Disabling the avatar and name views signals the lock to their drawable states; clicks
        // are blocked separately by the handlers.
        userIconView.setEnabled(!loginLocked);
        userNameText.setEnabled(!loginLocked);

        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        // A null bean leaves the header exactly as it was.
        if (userInfoBean != null) {
            if (!loginLocked) {
                if (userInfoBean.isLogin()) {
                    // An empty icon URL or user name keeps the previous avatar or text in place
                    // rather than clearing it.
                    if (!TextUtils.isEmpty(userInfoBean.getIconUrl())) {
                        Glide.with(userIconView.getContext())
                                .load(userInfoBean.getIconUrl())
                                .into(userIconView);
                    }
                    if (!TextUtils.isEmpty(userInfoBean.getUserName())) {
                        userNameText.setText(userInfoBean.getUserName());
                    }
                } else {
                    // When logged out, the login prompt and default avatar are shown.
                    userNameText.setText(getResources().getString(com.pridelor.scafflibbase.R.string.my_top_login_title));
                    userIconView.setImageResource(com.pridelor.scafflibbase.R.mipmap.ic_avatar);
                }
            } else {
                // While locked, the welcome text and default avatar are shown whatever the login
                // state.
                userNameText.setText(getResources().getString(com.pridelor.scafflibbase.R.string.text_welcome_use));
                userIconView.setImageResource(com.pridelor.scafflibbase.R.mipmap.ic_avatar);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after a real detach. The refresh afterwards picks up any login or VIP
        // change missed while detached.
        if (observersDetached) {
            observersDetached = false;
            registerObservers();
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag before removing the listeners tells the next onAttachedToWindow to
        // register them again.
        observersDetached = true;
        // 清理监听器
        LoginManager.getInstance().removeListener(accountListener);
        LogoutManager.getInstance().removeListener(loginExitListener);
        LoginEventHub.getInstance().removeLogoutListener(logoutListener);
        VipInfoManager.getInstance().getVipInfoLiveData().removeObserver(vipInfoObserver);
    }


    // 列表适配器
    public class MineListAdapter extends RecyclerView.Adapter<MineListAdapter.MineListItemHolder> {

        @Override
        public void onBindViewHolder(@NonNull MineListItemHolder holder, int position) {
            // Both adapter callbacks delegate to public methods that work on the outer view's
            // menuItems.
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public MineListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public MineListItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.pridelor.scafflibbase.R.layout.qnet_scaff_mine_list_item, parent, false);
            return new MineListItemHolder(itemView);
        }

        public void bindItem(MineListItemHolder holder, int position) {
            // Positions past the end of menuItems leave the holder as it was.
            if (menuItems == null || menuItems.size() <= position) {
                return;
            }

            final MyListBean item = menuItems.get(position);

            final String title = item.getTitle();

            // A row hidden by isItemHidden also loses its divider. The divider is also hidden
            // everywhere when the integer set_divider_small_visible equals 2, and hidden rows get
            // a transparent divider colour.
            holder.layout.setVisibility(isItemHidden(title, highlightedItem) ? View.GONE : View.VISIBLE);
            holder.bottomLine.setVisibility(isItemHidden(title, highlightedItem) || getResources().getInteger(com.pridelor.scafflibbase.R.integer.set_divider_small_visible) == 2 ? View.GONE : View.VISIBLE);
            holder.bottomLine.setBackgroundColor(isItemHidden(title, highlightedItem) ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.color_set_item_line_background));
            holder.iconView.setImageResource(item.getIcon());

            // The tip label appears only on the row whose title equals the save_route string.
            holder.tipView.setVisibility(context.getString(R.string.save_route).equals(title) ? View.VISIBLE : View.GONE);

            holder.titleView.setText(title);

            // A new listener is set on each bind, so a recycled holder always captures the title
            // of the row it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Titles are compared with the localized strings. Any title other than these
                    // four goes to onItemClick.
                    if (getResources().getString(R.string.my_evaluate).equals(title)) {
                        AppMarketHelper.getInstance().openAppDetail(context);
                    } else if (getResources().getString(R.string.my_join_qq).equals(title)) {
                        openQqGroup();
                    } else if (getResources().getString(R.string.text_about).equals(title)) {
                        AboutActivity.start(context);
                    } else if (getResources().getString(R.string.my_feedback).equals(title)) {
                        BrowserActivity.startBrowser(BrowserActivity.FEEDBACK_URL, context);
                    } else {
                        onItemClick(title);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 when the list is null, matching the guard in bindItem.
            return menuItems == null ? 0 : menuItems.size();
        }

        class MineListItemHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout layout;
            public final AppCompatImageView iconView;
            public final TextView titleView;
            private final TextView tipView;
            private final AppCompatImageView arrowView;
            private final View bottomLine;

            public MineListItemHolder(@NonNull View itemView) {
                super(itemView);
                layout = itemView.findViewById(com.pridelor.scafflibbase.R.id.layout);
                iconView = itemView.findViewById(com.pridelor.scafflibbase.R.id.iv_icon);
                titleView = itemView.findViewById(com.pridelor.scafflibbase.R.id.tv_route_title);
                tipView = itemView.findViewById(com.pridelor.scafflibbase.R.id.tv_tip);
                arrowView = itemView.findViewById(com.pridelor.scafflibbase.R.id.iv_arrow);
                bottomLine = itemView.findViewById(com.pridelor.scafflibbase.R.id.view_bottom_line);
            }
        }
    }

    // 扩展点
    protected void onItemClick(String title) {
        // 子类重写
    }

    /**
     * By default every row is shown. Returning true collapses a row and its divider in bindItem.
     */
    protected boolean isItemHidden(String title, String highlightedItem) {
        // 子类重写
        return false;
    }

    // 工具方法
    private void openQqGroup() {
        Intent intent = new Intent();
        // The link comes from the join_qq_link string resource, and the intent sets only its data,
        // with no action.
        intent.setData(Uri.parse(context.getResources().getString(R.string.join_qq_link)));
        try {
            // Any exception from startActivity, such as ActivityNotFoundException when no app
            // takes the link, is swallowed, so the tap does nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            // 打开失败时忽略
        }
    }
}

/*
 * Shows a membership purchase screen built from cached pay configuration: a web header, a
 * selectable list of VIP plans, a feature banner, an optional ad image and user comments. Tapping
 * the open button passes the selected plan through an optional host PayCallback, then picks a
 * channel from the configured pay type list or a dialog, asks the server for a channel order and
 * hands it to the Ali or Wx payment wrapper. A success from the wrapper starts a delayed status
 * query, and a confirmed payment sets HAS_PAY, refreshes state and notifies the listeners before
 * the success page opens. Each step is sent through reportPayEvent. pendingPayType and
 * payWarningEnabled track a user who leaves during payment or a page that gets covered.
 */
package com.pridelor.paylibrary.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridelor.data.DataSdk;
import com.pridelor.paylibrary.PayDataManager;
import com.pridelor.paylibrary.PayEventCodes;
import com.pridelor.paylibrary.PayRepository;
import com.pridelor.paylibrary.PayUiConfig;
import com.pridelor.paylibrary.R;
import com.pridelor.paylibrary.alipay.PayService;
import com.pridelor.paylibrary.base.BaseNoTitleActivity;
import com.pridelor.paylibrary.execeptions.PayCancelException;
import com.pridelor.paylibrary.execeptions.PayFailureException;
import com.pridelor.paylibrary.execeptions.QueryPayStatusException;
import com.pridelor.paylibrary.net.data.AliPayData;
import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.net.data.PayStatusData;
import com.pridelor.paylibrary.net.data.UserCommentsData;
import com.pridelor.paylibrary.net.data.VipFeature;
import com.pridelor.paylibrary.net.data.WxPayData;
import com.pridelor.paylibrary.ui.adapter.ImageAdapter;
import com.pridelor.paylibrary.ui.adapter.UserCommentsAdapter;
import com.pridelor.paylibrary.ui.listener.OnResetPayListener;
import com.pridelor.paylibrary.view.WebViewContainer;
import com.pridelor.paylibrary.web.BrowserActivity;
import com.pridelor.paylibrary.wxpay.QWxPay;
import com.pridelor.qlog.report.ErrorReporter;
import com.pridelor.qlog.QLog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import qcom.common.QApiResult;
import qcom.common.utils.LogUtil;
import qcom.common.utils.ResUtil;
import qcom.common.utils.StatusBarUtil;
import qcom.common.utils.ToastUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * 支付
 */

public class PayExecuteActivity extends BaseNoTitleActivity {

    private static final String logTag = PayExecuteActivity.class.getSimpleName();

    /**
     * Public and not final, so a host can replace it before openPayPage passes it to the agreement
     * screen.
     */
    public static String agreementUrl = "https://agree.pay.example/pay/agreement/i18n";
    /**
     * Filled once by the VipAdapter constructor and shared by the adapter and onPayClick. The
     * first plan starts selected, and selectVipType keeps one plan selected after a tap.
     */
    private final List<VipType> vipTypes = new ArrayList<>();
    /**
     * Starts at 0, so the first Ali launch always passes the 3000 ms repeat guard in launchAliPay.
     */
    private long lastPayClickTime;
    private UserCommentsAdapter commentsAdapter;
    private final ArrayList<UserCommentsData> comments = new ArrayList<>();
    /**
     * Kept so that onDestroy can cancel the request if it is still running.
     */
    private Disposable aliPayRequest;
    /**
     * Kept so that onDestroy can cancel the request if it is still running.
     */
    private Disposable wxPayRequest;
    private OnResetPayListener resetListener;
    /**
     * When set, checkAndPay hands each pay attempt to the host first and waits for its Action.
     */
    private PayCallback payCallback;
    /**
     * resumed stops the delayed warning re-arm once onPause has run. stopped tells onResume that
     * the page was fully hidden, for example by a payment app, so a leftover pendingPayType counts
     * as a cancel.
     */
    private boolean resumed, stopped;
    /**
     * 支付中的渠道
     */
    String pendingPayType;

    /**
     * Per-instance listener that gets onPaySuccess after the global PayUiConfig listener.
     */
    PayUiConfig.PayListener payListener;

    /**
     * Only logs focus changes and does not change any pay state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d(logTag, "hasFocus:" + hasFocus);
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // The default back handling normally finishes the activity, and the overridden finish()
        // then also turns off the cover warning. After that the host's BackListener, if any, is
        // told.
        super.onBackPressed();
        PayUiConfig.BackListener backListener = PayUiConfig.getInstance()
                .getBackListener();
        if (backListener != null) {
            backListener.onBack();
        }
    }

    /**
     * Builds the whole page from PayDataManager caches. The page closes at once when no pay config
     * is cached.
     */
    @Override
    protected void initData() {
        QLog.d("LoginText", "initData");
        // Registered before the early return, so the unregister in onDestroy always has a matching
        // registration.
        registerHomeKeyReceiver();
        // Page-open event. No channel is known yet, so the channel is empty.
        reportPayEventWithoutReason("101", "");
        PayConfigData payConfigData = PayDataManager.getInstance().getPayConfig();
        // Nothing can be shown without config, so the page backs out. This also fires the host
        // BackListener.
        if (payConfigData == null) {
            onBackPressed();
            return;
        }
        String buyHtml = payConfigData.getBuyHtml();
        WebViewContainer webViewContainer = findViewById(R.id.qnet_pay_web_container);
        // Reset requests are looked up through getResetListener when they happen, so a listener
        // set after initData still receives them.
        webViewContainer.setOnResetPayListener(new OnResetPayListener() {
            @Override
            public void onResetPay() {
                OnResetPayListener listener = getResetListener();
                if (listener != null) {
                    listener.onResetPay();
                }
            }
        });
        webViewContainer.loadHtml(buyHtml, true);
        RecyclerView pay_recycler_view = findViewById(getViewId("qnet_pay_recycler_view"));
        // Building the adapter fills vipTypes. onPayClick finds no selection until this has run.
        pay_recycler_view.setAdapter(new VipAdapter());

        int qnet_banner = getViewId("qnet_banner");

        View qnet_view_divider = findViewById(getViewId("qnet_view_divider"));
        ImageView bannerView = findViewById(qnet_banner);

        // The ad image and divider are shown only when the banner has a non-empty image URL. Glide
        // shows the bundled bottom-banner image while loading and on error.
        BannerData bannerData = PayDataManager.getInstance().getBannerData();
        if (bannerData != null) {
            String img = bannerData.imageUrl;
            if (!TextUtils.isEmpty(img)) {
                bannerView.setVisibility(View.VISIBLE);
                qnet_view_divider.setVisibility(View.VISIBLE);
                Glide.with(this).load(img)
                        .placeholder(R.mipmap.qnet_pay_bottom_banner)
                        .error(R.mipmap.qnet_pay_bottom_banner)
                        .into(bannerView);
            }
        }

        // Attached even when the banner stays hidden. onBannerClick checks for a link on its own.
        bannerView.setOnClickListener(this::onBannerClick);

        TextView tv_member_name = findViewById(getViewId("qnet_tv_member_name"));
        tv_member_name.setText(PayDataManager.getInstance().getValue("BUY_INFO "));
        TextView tv_ali_pay = findViewById(getViewId("qnet_tv_ali_pay"));
        String pricePrefix = PayDataManager.getInstance().getValue("ALI_PRICE");
        // The qnet_pay_price format string is filled with the cached ALI_PRICE value.
        tv_ali_pay.setText(getString(getStringId("qnet_pay_price"), pricePrefix));
        findViewById(getViewId("qnet_tv_open")).setOnClickListener(this::onPayClick);

        int close_id = R.id.qnet_page_close;
        findViewById(close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 初始化Banner页面
        //获取图标资源
        TypedArray typedArray = getApplication().getResources()
                .obtainTypedArray(PayUiConfig.getInstance().getFeatureIcons());
        // The icon count comes from reading the same array resource as ints. Each index then takes
        // its drawable id from the TypedArray, or the login header image when that item holds no
        // resource, plus the name at the same index.
        int[] iconTypes = getResources()
                .getIntArray(PayUiConfig.getInstance().getFeatureIcons());
        String[] iconDescriptions = getResources()
                .getStringArray(PayUiConfig.getInstance().getFeatureNames());
        // With an empty icon array the banner view gets no adapter or indicator.
        if (iconTypes.length > 0) {
            List<VipFeature> bannerList = new ArrayList<>();
            for (int i = 0; i < iconTypes.length; i++) {
                int res = typedArray.getResourceId(i, R.mipmap.qent_ic_pay_login_header);
                String description = iconDescriptions[i];
                bannerList.add(new VipFeature(res, description));
            }

            ((Banner<VipFeature, ImageAdapter>)
                    findViewById(R.id.qnet_page_banner))
                    .addBannerLifecycleObserver(this) //添加生命周期观察者
                    .setAdapter(new ImageAdapter(bannerList))
                    .setIndicator(new CircleIndicator(this));
        }
        // Outside the if, so the TypedArray is returned to the system even when no icons were
        // read.
        typedArray.recycle();
        loadUserComments();
        // Tells the host that the page views are ready. This is skipped when no reset listener was
        // set beforehand.
        if (getResetListener() != null) {
            getResetListener().onPageInit();
        }
        // Null-checked because a custom layout may leave out the agreement text.
        TextView protocolView = findViewById(R.id.tv_pay_service_agreement);
        if (protocolView != null) {
            protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turned off first so that the onPause caused by opening the agreement screen
                    // does not show the cover warning.
                    disablePayWarning();
                    openPayPage(PayExecuteActivity.this);
                }
            });
        }

    }

    /**
     * Opens the banner's ad link in BrowserActivity. An empty or missing link or banner does
     * nothing.
     */
    private void onBannerClick(View view) {
        BannerData bannerData = PayDataManager.getInstance().getBannerData();
        if (bannerData != null) {
            String adLink = bannerData.adLink;
            if (!TextUtils.isEmpty(adLink)) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(adLink));
                startActivity(intent);
            }
        }
    }

    /**
     * The warning is turned off because the payment app is about to cover this page on purpose.
     * The loop keeps the last selected plan. With an empty plan list nothing is paid.
     */
    private void onPayClick(View view) {
        disablePayWarning();
        reportPayEventWithoutReason("106", "");
        VipType clickVipType = null;
        for (VipType vipType : vipTypes) {
            if (vipType.isSelect()) {
                clickVipType = vipType;
            }
        }
        if (clickVipType != null) {
            checkAndPay(clickVipType);
        }
    }

    /**
     * Forwards login text to the web header if the container is in the layout.
     */
    public void setLoginText(String text) {
        WebViewContainer webView = findViewById(R.id.qnet_pay_web_container);
        if (webView != null) {
            webView.setLoginText(text);
        }
    }

    /**
     * In keep-page mode only the web header is refreshed. Otherwise the only effect is turning off
     * the cover warning.
     */
    public void refreshPayPage() {
        if (PayUiConfig.getInstance().isKeepPayPage()) {
            WebViewContainer webViewContainer = findViewById(R.id.qnet_pay_web_container);
            if (webViewContainer != null) {
                webViewContainer.refresh();
            }
        } else {
            disablePayWarning();
        }
    }

    /**
     * Reloads the web header, if the container is in the layout.
     */
    public void reloadWebContainer() {
        WebViewContainer webViewContainer = findViewById(R.id.qnet_pay_web_container);
        if (webViewContainer != null) {
            webViewContainer.reload();
        }
    }

    /**
     * 加载用户评论
     */
    private void loadUserComments() {
        // The adapter is bound to the shared comments list before the request, so a success only
        // has to refill that list and notify.
        ImageView mUserCommentsTitle = findViewById(R.id.iv_user_comments_title);
        RecyclerView rv_user_comments_list = findViewById(R.id.rv_user_comments_list);
        rv_user_comments_list.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new UserCommentsAdapter(this, comments);
        rv_user_comments_list.setAdapter(commentsAdapter);

        // A network error and an empty or null result both hide the title and the list, so an
        // empty comments block is never shown.
        new PayRepository().
                getUserComments(new SimpleCallBack<ArrayList<UserCommentsData>>() {
                    @Override
                    public void onError(ApiException e) {
                        mUserCommentsTitle.setVisibility(View.GONE);
                        rv_user_comments_list.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ArrayList<UserCommentsData> commentsData) {
                        if (commentsData == null || commentsData.isEmpty()) {
                            mUserCommentsTitle.setVisibility(View.GONE);
                            rv_user_comments_list.setVisibility(View.GONE);
                        } else {
                            mUserCommentsTitle.setVisibility(View.VISIBLE);
                            rv_user_comments_list.setVisibility(View.VISIBLE);
                            // Cleared before the add so that a repeat load replaces the old
                            // comments instead of adding to them.
                            comments.clear();
                            comments.addAll(commentsData);
                            if (commentsAdapter != null) {
                                commentsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * The system sends ACTION_CLOSE_SYSTEM_DIALOGS with a reason extra when home or recent apps is
     * pressed. homeKeyReceiver uses it to turn off the cover warning.
     */
    private void registerHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            IntentFilter recentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, recentFilter);
        }
    }

    /**
     * Re-arms the cover warning after a short delay, and finishes off a payment that was left
     * while the page was stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(logTag, "onResume");
        if (getResources().getBoolean(R.bool.is_dark_status_bar)) {
            StatusBarUtil.setStatusBarMode(this, true, true, 0);
        }
        resumed = true;
        // Re-arms the warning 500 ms later, but only if no onPause came in between. This keeps a
        // quick pause and resume from arming the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(resumed) {
                    payWarningEnabled = true;
                }
            }
        }, 500L);
        // After a stop, a channel still in pendingPayType 500 ms later means no SDK callback
        // cleared it. That case is reported as a 104 event with the channel label and then
        // cleared. The delay gives a callback that arrives around the same time a chance to clear
        // it first.
        if (stopped) {
            stopped = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(!TextUtils.isEmpty(pendingPayType)) {
                        String errorMessage = "用户退出了" + PayEventCodes.getChannelLabel(pendingPayType);
                        LogUtil.d(logTag, "onResume onPayCancel");
                        reportPayEvent("104", pendingPayType, errorMessage);
                        clearPendingPayType();
                    }
                }
            }, 500L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        LogUtil.d(logTag, "onStop");
    }

    /**
     * Pairs with the registration in initData. Cancelling the order requests keeps their callbacks
     * from reaching a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d(logTag, "onDestroy");
        unregisterHomeKeyReceiver();
        if (aliPayRequest != null) {
            EasyHttp.cancelSubscription(aliPayRequest);
        }
        if (wxPayRequest != null) {
            EasyHttp.cancelSubscription(wxPayRequest);
        }
        if(payCallback != null) {
            payCallback = null;
        }
    }

    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * Both home and recent apps reasons turn off the warning, so leaving the app that way does not
     * show the covered-page toast on the next pause.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        //系统Home健对应的广播标识
        final String SYSTEM_REASON = "reason";
        //Home
        final String HOME_KEY = "homekey";
        //长按
        final String RECENT_APPS_KEY = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, HOME_KEY)) {
                    disablePayWarning();
                } else if (TextUtils.equals(reason, RECENT_APPS_KEY)) {
                    disablePayWarning();
                }
            }
        }
    };

    /**
     * With a host PayCallback, the order number and an Action go to the host. Payment goes on only
     * when the host calls onComplete, and only if the page is not destroyed by then. Without a
     * callback the channel is chosen at once.
     */
    private void checkAndPay(VipType vipType) {
        if (payCallback != null) {
            payCallback.onSubmit(new Action() {
                @Override
                public void onComplete() {
                    if (!isDestroyed()) {
                        choosePayChannel(vipType);
                    }
                }
            }, PayDataManager.getInstance().getValue("ORDER_NUM"));
        } else {
            choosePayChannel(vipType);
        }
    }

    /**
     * A null or empty pay type list, or one with two or more entries, shows the chooser dialog. A
     * single entry goes straight to Wx when it is exactly "Wx" and to Ali otherwise. For example,
     * ["Ali"] calls startAliPay and ["Wx","Ali"] opens the dialog.
     */
    private void choosePayChannel(VipType vipType) {
        List<String> payTypeList = PayDataManager.getInstance().getPayConfig().getPayTypeList();
        if (payTypeList == null || payTypeList.isEmpty()) {
            showPayDialog(vipType);
        } else {
            if (payTypeList.size() < 2) {
                if ("Wx".equals(payTypeList.get(0))) {
                    startWxPay(vipType);
                } else {
                    startAliPay(vipType);
                }
            } else {
                showPayDialog(vipType);
            }
        }
    }

    /**
     * The dialog gets the plan for its price display and reports the chosen row back through
     * onPayDialogChoice.
     */
    private void showPayDialog(VipType vipType) {
        PayDialog dialog = PayDialog.newInstance();
        dialog.setPrice(vipType);
        dialog.setPayListener((position, item) -> {
            onPayDialogChoice(position, item);
        });
        dialog.show(getSupportFragmentManager(), "PayDialog");
    }

    /**
     * Row 0 pays with Ali. Every other position pays with Wx.
     */
    private void onPayDialogChoice(int position, VipType item) {
        if (position == 0) {
            startAliPay(item);
        } else {
            startWxPay(item);
        }
    }

    /**
     * 查询支付结果，如果支付成功跳转到成功页面，失败不处理
     */
    public void checkPaymentStatus() {
        // Refreshes pay state from the server and then only acts when HAS_PAY has become "1". An
        // unpaid result is left as it is.
        new PayRepository()
                .refreshPayState(() -> {
                    navigateIfPaid();
                });
    }

    /**
     * The global listener hears onHasPaid even when the page is already closing. Only the move to
     * PaySuccessActivity is skipped then.
     */
    private void navigateIfPaid() {
        if (PayDataManager.getInstance().getValue("HAS_PAY").equals("1")) {
            PayUiConfig.PayListener configPayListener = PayUiConfig.getInstance().getPayListener();
            if (configPayListener != null) {
                configPayListener.onHasPaid();
            }
            if (isDestroyed() || isFinishing()) {
                return;
            }
            Intent intent = new Intent(PayExecuteActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Read when the web container asks for a reset and once at the end of initData.
     */
    public OnResetPayListener getResetListener() {
        return resetListener;
    }

    public void setResetListener(OnResetPayListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * Must be set before a pay tap to take part in checkAndPay.
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * 使用支付宝支付
     *
     * @param vipType
     */
    public void startAliPay(VipType vipType) {
        startAliPay(vipType, true);
    }

    /**
     * clickPay false marks a pay start made by the code, such as the fallback from a Wx error, and
     * is reported as 107 instead of 102. 202 is the channel code used on the Ali path.
     */
    public void startAliPay(VipType vipType, boolean clickPay) {
        if (!clickPay) {
            reportPayEventWithoutReason("107", "202");
        } else {
            reportPayEventWithoutReason("102", "202");
        }
        requestAliPay(vipType);
    }

    private void requestAliPay(VipType vipType) {
        // Sends the cached order number and the plan number to pay/goAliPay. Any ApiException is
        // reported as 105 with its code, message and order number, and the returned order info
        // goes to launchAliPay.
        aliPayRequest = EasyHttp.O00000o0("pay/goAliPay")
                .O000000o(0)
                .O00000o("orderNum", PayDataManager.getInstance().getValue("ORDER_NUM"))
                .O00000o("vipTypeNum", vipType.getVipTypeNum())
                .execute(new CallBackProxy<QApiResult<AliPayData>, AliPayData>(new SimpleCallBack<AliPayData>() {
                    @Override
                    public void onError(ApiException e) {
                        String errorMessage = e.getCode() + ":" + e.getMessage() + "：" + "支付宝支付:订单号：" + PayDataManager.getInstance().getValue("ORDER_NUM");
                        reportPayEvent("105", "202", errorMessage);
                    }

                    @Override
                    public void onSuccess(AliPayData aliPayData) {
                        launchAliPay(aliPayData.getOrderInfo(), vipType);
                    }
                }) {
                });
    }

    /**
     * 使用微信支付
     *
     * @param vipType data
     */
    public void startWxPay(VipType vipType) {
        startWxPay(vipType, true);
    }

    /**
     * Same as the Ali version but on the Wx path, channel code 201. clickPay false comes from the
     * Wx error fallback, not from this method.
     */
    public void startWxPay(VipType vipType, boolean clickPay) {
        if (!clickPay) {
            reportPayEventWithoutReason("107", "201");
        } else {
            reportPayEventWithoutReason("102", "201");
        }

        requestWxPay(vipType);
    }

    private void requestWxPay(VipType vipType) {
        // Sends the order number and plan number to pay/goWxPay. Failures are reported as 105 on
        // channel 201.
        wxPayRequest = EasyHttp.O00000o0("pay/goWxPay")
                .O000000o(0)
                .O00000o("orderNum", PayDataManager.getInstance().getValue("ORDER_NUM"))
                .O00000o("vipTypeNum", vipType.getVipTypeNum())
                .execute(new CallBackProxy<QApiResult<WxPayData>, WxPayData>(new SimpleCallBack<WxPayData>() {
                    @Override
                    public void onError(ApiException e) {
                        String errorMessage = e.getCode() + ":" + e.getMessage() + "：" + "微信支付:订单号：" + PayDataManager.getInstance().getValue("ORDER_NUM");
                        reportPayEvent("105", "201", errorMessage);
                    }

                    @Override
                    public void onSuccess(WxPayData wxPayData) {
                        // The six signing fields from the server are passed to launchWxPay
                        // unchanged.
                        String appid = wxPayData.getAppid();
                        String partnerid = wxPayData.getPartnerid();
                        String prepayid = wxPayData.getPrepayid();
                        String noncestr = wxPayData.getNoncestr();
                        String timestamp = wxPayData.getTimestamp();
                        String sign = wxPayData.getSign();
                        launchWxPay(appid, partnerid, prepayid, noncestr, timestamp, sign, vipType);

                    }


                }) {
                });
    }


    /**
     * Each SDK callback calls this first, so the stop-and-resume check in onResume does not also
     * report the same attempt as a cancel.
     */
    private void clearPendingPayType() {
        pendingPayType = null;
    }

    /**
     * If the page is already destroyed, only a 105 failure is reported. Otherwise a repeat launch
     * within 3000 ms of the last one is dropped without a message. Math.abs also lets it through
     * when the clock has moved back. With lastPayClickTime 0 the first call passes.
     */
    public void launchAliPay(String orderInfo, VipType vipType) {
        if (isDestroyed()) {
            String errorMessage = "2023调取支付宝之前页面已被销毁";
            reportPayEvent("105", "202", errorMessage);
        } else {
            if (Math.abs(lastPayClickTime - System.currentTimeMillis()) > 3000) {
                lastPayClickTime = System.currentTimeMillis();
                // Set before the SDK call so that onResume can tell the user left during payment
                // when no callback comes.
                pendingPayType = "202";
                PayService.getInstance(this)
                        .toAliPay(orderInfo, new PayService.PayListener() {
                            @Override
                            public void onPaySuccess() {
                                clearPendingPayType();
                                // The SDK's success is not trusted alone. The server is asked for
                                // the real status after a delay.
                                waitForPayResult("202", vipType);
                            }

                            @Override
                            public void onPayError(int errNum, String errMsg) {
                                clearPendingPayType();
                                String errorMessage = errNum + ":" + errMsg;
                                reportPayEvent("105", "202", errorMessage);
                                // The empty-string prefix turns a null errMsg into the text "null"
                                // instead of passing null to Toast.
                                Toast.makeText(PayExecuteActivity.this, "" + errMsg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPayCancel(String msg) {
                                LogUtil.d(logTag, "onPayCancel");
                                clearPendingPayType();
                                reportPayEvent("104", "202", msg);
                                // The id is looked up by name, and the int overload of makeText
                                // loads that string.
                                int qapi_pay_cancel = ResUtil.getStringId(PayExecuteActivity.this, "qnet_pay_cancel");
                                Toast.makeText(PayExecuteActivity.this, qapi_pay_cancel, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    /**
     * Same flow as launchAliPay for channel 201, but without the 3000 ms repeat guard.
     */
    public void launchWxPay(String appid, String partnerid, String prepayid,
                            String noncestr, String timestamp,
                            String sign, VipType vipType) {
        if (isDestroyed()) {
            String errorMessage = "2024:调取Wx之前页面已被销毁";
            reportPayEvent("105", "201", errorMessage);
        } else {
            pendingPayType = "201";
            QWxPay.getInstance(this)
                    .toWxPay(appid, partnerid, prepayid,
                            noncestr, timestamp,
                            sign, new QWxPay.WxPayListener() {
                                @Override
                                public void onPaySuccess() {
                                    clearPendingPayType();
                                    waitForPayResult("201", vipType);
                                }

                                @Override
                                public void onPayError(int errNum, String errMsg) {
                                    clearPendingPayType();
                                    String errorMessage = errNum + ":" + errMsg;
                                    reportPayEvent("105", "201", errorMessage);
                                    // Error number 1 switches to Ali for the same plan with
                                    // clickPay false, so the switch is reported as 107. Every
                                    // other error number only shows the message.
                                    if (errNum == 1) {
                                        startAliPay(vipType, false);
                                    } else {
                                        Toast.makeText(PayExecuteActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onPayCancel(String msg) {
                                    clearPendingPayType();
                                    reportPayEvent("104", "201", msg);
                                    int qapi_pay_cancel = ResUtil.getStringId(PayExecuteActivity.this, "qnet_pay_cancel");
                                    Toast.makeText(PayExecuteActivity.this, qapi_pay_cancel, Toast.LENGTH_SHORT).show();
                                }
                            });
        }
    }

    /**
     * Sends the event with an empty reason. Only 104, 105 and 108 replace that with the
     * placeholder reason.
     */
    private void reportPayEventWithoutReason(String eventType, String payChannel) {
        reportPayEvent(eventType, payChannel, "");
    }

    /**
     * Logs the event, then sends it to the analytics SDK and to two server endpoints. For 105 and
     * 108 the reason also goes to reportOrder and is stored as the failure reason. For 104 it is
     * stored as the cancel reason. Each of the three reports a matching exception to
     * ErrorReporter.
     */
    private void reportPayEvent(String eventType, String payChannel, String errorMessage) {
        String orderNum = PayDataManager.getInstance().getValue("ORDER_NUM");
        String eventStep = PayEventCodes.getStepLabel(eventType);
        QLog.i("payEventReport,eventType:" + eventStep +
                ":payChannel:" + PayEventCodes.getChannelLabel(payChannel) +
                ":errorMessage:" + errorMessage + ":订单号：" + orderNum);
        Map<String, Object> deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("支付方式", payChannel);
        if ("105".equals(eventType)) {
            // errorMessage is reassigned here, so the placeholder also reaches both server
            // endpoints, not only the analytics map.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }
            new PayRepository().
                    reportOrder(eventType, errorMessage);
            deviceInfoMap.put("失败原因", errorMessage);
            ErrorReporter.report(new PayFailureException(eventStep));
        } else if ("104".equals(eventType)) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }
            deviceInfoMap.put("取消原因", errorMessage);
            ErrorReporter.report(new PayCancelException(eventStep));
        } else if ("108".equals(eventType)) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "没有原因";
            }
            new PayRepository().
                    reportOrder(eventType, errorMessage);
            deviceInfoMap.put("失败原因", errorMessage);
            ErrorReporter.report(new QueryPayStatusException(eventStep));
        }
        // Every event code is tracked under its step label, with the channel and any reason as
        // segments.
        DataSdk.trackEventWithSegments(this, eventStep, deviceInfoMap);

        // The same four fields go to pay/eventReport and to pay/payReport. Errors from both are
        // ignored, so reporting never changes the pay flow.
        EasyHttp.O00000o("pay/eventReport")
                .O00000o("eventType", eventType)
                .O00000o("payChannel", payChannel)
                .O00000o("orderNum", orderNum)
                .O00000o("failureReason", errorMessage).execute(new CallBackProxy<QApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d(eventType + payChannel + orderNum);
                    }
                }) {
                });
        EasyHttp.O00000o("pay/payReport")
                .O00000o("eventType", eventType)
                .O00000o("payChannel", payChannel)
                .O00000o("orderNum", orderNum)
                .O00000o("failureReason", errorMessage).execute(new CallBackProxy<QApiResult<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.d(eventType + payChannel + orderNum);
                    }
                }) {
                });
    }

    /**
     * Shows a dialog that cannot be dismissed by the user and checks the status after 2000 ms. The
     * dialog is passed along so the query result can close it. Nothing happens if the page is
     * already destroyed.
     */
    private void waitForPayResult(String choosePayChannel, VipType vipType) {
        if (isDestroyed()) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(PayExecuteActivity.this);
        int qapi_downloading_data = getStringId("qnet_downloading_data");
        progressDialog.setMessage(getResources().getString(qapi_downloading_data));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        new Handler().postDelayed(() -> {
            queryPayStatus(progressDialog, choosePayChannel, vipType);
        }, 2000);
    }

    /**
     * Queries the server once for the cached order number. Only a non-null result with isStatus()
     * true counts as paid.
     */
    private void queryPayStatus(ProgressDialog progressDialog, String choosePayChannel, VipType vipType) {
        EasyHttp.O00000o0("pay/getPayStatus")
                .O00000o("orderNum", PayDataManager.getInstance().getValue("ORDER_NUM"))
                .execute(new CallBackProxy<QApiResult<PayStatusData>, PayStatusData>(new SimpleCallBack<PayStatusData>() {
            @Override
            public void onError(ApiException e) {
                // A failed query closes the dialog and shows the pay error text. The payment is
                // not retried here.
                dismissProgress(progressDialog);
                ToastUtil.show(PayExecuteActivity.this, getStringId("qnet_pay_error"));
            }

            @Override
            public void onSuccess(PayStatusData data) {
                // The channel decides both the 103 report and the platform name passed to
                // listeners: "201" gives "wechat" and anything else gives "ali".
                if (data != null && data.isStatus()) {
                    String platform;
                    if (choosePayChannel.equals("201")) {
                        reportPayEventWithoutReason("103", "201");
                        platform = "wechat";
                    } else {
                        reportPayEventWithoutReason("103", "202");
                        platform = "ali";
                    }
                    // Stored before the refresh, so HAS_PAY reads "1" while the listeners below
                    // run.
                    PayDataManager.getInstance().putValue("HAS_PAY", "1");
                    // handlePayStatus is reached from both the network-success and the complete
                    // callbacks of the refresh.
                    new PayRepository().refreshPayState(new PayRepository.Listener() {
                        @Override
                        public void onNetSuccess() {
                            handlePayStatus(platform, vipType, progressDialog);

                        }

                        @Override
                        public void onComplete() {
                            handlePayStatus(platform, vipType, progressDialog);
                        }
                    });
                } else {
                    // A result that is not paid is reported as a 108 event, with the status value
                    // or the null case as the reason.
                    if (data != null) {
                        String errorMessage = "PayStatusData:" + data.isStatus();
                        reportPayEvent("108", pendingPayType, errorMessage);
                        LogUtil.e("QNet---", String.valueOf(data.isStatus()));
                    } else {
                        reportPayEvent("108", pendingPayType, "PayStatusData==null");
                        LogUtil.e("QNet---", "PayStatusData==null");
                    }
                }
            }

            // Runs the onPayFinished hook, tells the global listener and then the per-page
            // listener, and closes the dialog. Unless keep-page mode is on, it then opens
            // PaySuccessActivity and finishes this page.
            void handlePayStatus(String platform, VipType vipType, ProgressDialog progressDialog) {
                onPayFinished(platform, vipType);
                PayUiConfig.PayListener configPayListener = PayUiConfig.getInstance()
                        .getPayListener();
                if (configPayListener != null) {
                    configPayListener.onPaySuccess(platform, vipType);
                }
                if(payListener != null) {
                    payListener.onPaySuccess(platform, vipType);
                }
                dismissProgress(progressDialog);
                if (!PayUiConfig.getInstance().isKeepPayPage()) {
                    openActivity(PaySuccessActivity.class);
                    finish();
                }

            }
        }) {
        });
    }

    /**
     * Skipped after destroy, since the dialog's window goes away with the activity.
     */
    private void dismissProgress(ProgressDialog progressDialog) {
        if (!isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Empty hook that runs first in handlePayStatus. A subclass can override it to act before the
     * listeners are told.
     */
    public void onPayFinished(String platform, VipType vipType) {

    }

    public PayUiConfig.PayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(PayUiConfig.PayListener listener) {
        payListener = listener;
    }

    /**
     * Given to PayCallback.onSubmit. The host calls onComplete to let payment go on.
     */
    public interface Action {
        void onComplete();
    }

    /**
     * Host gate that receives the order number and decides whether and when payment starts.
     */
    public interface PayCallback {
        void onSubmit(final Action aciton, final String orderId);
    }

    /**
     * Plan model copied from the cached VipTypeInfo list. isSelect tracks the plan picked in the
     * list, which onPayClick uses.
     */
    public static class VipType implements Serializable {
        private String vipTypeNum, title, price, description, promote;
        private boolean isDeleteLine, isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getPromote() {
            return promote;
        }

        public void setPromote(String promote) {
            this.promote = promote;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isDeleteLine() {
            return isDeleteLine;
        }

        public void setDeleteLine(boolean deleteLine) {
            isDeleteLine = deleteLine;
        }

        public String getVipTypeNum() {
            return vipTypeNum;
        }

        public void setVipTypeNum(String vipTypeNum) {
            this.vipTypeNum = vipTypeNum;
        }
    }

    /**
     * Shows vipTypes as selectable plan cards and keeps a single plan selected on tap.
     */
    class VipAdapter extends RecyclerView.Adapter<VipViewHolder> {

        /**
         * Copies each cached plan into vipTypes. indexOf(...) == 0 marks the first entry selected.
         * An empty or null cache leaves vipTypes empty, so nothing can be paid.
         */
        public VipAdapter() {
            List<GoPayData.VipTypeInfo> vipTypeInfos = PayDataManager.getInstance().getVipTypeList();
            if (vipTypeInfos != null && !vipTypeInfos.isEmpty()) {
                for (GoPayData.VipTypeInfo vipTypeInfo : vipTypeInfos) {
                    VipType vipType = new VipType();
                    vipType.setTitle(vipTypeInfo.getTitle());
                    vipType.setPrice(vipTypeInfo.getPrice());
                    vipType.setDescription(vipTypeInfo.getDescription());
                    vipType.setDeleteLine(vipTypeInfo.isDeleteLine());
                    vipType.setPromote(vipTypeInfo.getPromote());
                    vipType.setVipTypeNum(vipTypeInfo.getVipTypeNum());
                    vipType.setSelect(vipTypeInfos.indexOf(vipTypeInfo) == 0);
                    vipTypes.add(vipType);
                }
            }

        }

        @Override
        public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item layout resolved by name at runtime.
            int qnet_item_vip = getLayoutId("qnet_item_vip");
            View view = LayoutInflater.from(parent.getContext()).inflate(qnet_item_vip, parent, false);
            return new VipViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VipViewHolder holder, int position) {
            VipType vipType = vipTypes.get(position);
            holder.titleView.setText(vipType.getTitle());
            holder.titleView.setSelected(vipType.isSelect());
            // The position is stored as the background's content description.
            holder.backgroundView.setContentDescription(String.valueOf(position));
            holder.backgroundView.setSelected(vipType.isSelect());
            holder.itemBackground.setSelected(vipType.isSelect());
            holder.promoteView.setSelected(vipType.isSelect());
            holder.priceView.setSelected(vipType.isSelect());
            if (!TextUtils.isEmpty(vipType.getPromote())) {
                holder.promoteView.setVisibility(View.VISIBLE);
                holder.promoteView.setText(vipType.getPromote());
            } else {
                holder.promoteView.setVisibility(View.GONE);
            }

            // The plan price fills the same qnet_pay_price format. Only the first character of the
            // result is drawn at 12dp. For example, in a formatted "¥30" only "¥" would be small.
            int qapi_price = ResUtil.getStringId(PayExecuteActivity.this, "qnet_pay_price");
            String price = getString(qapi_price, vipType.getPrice());
            SpannableString spannableString = new SpannableString(price);
            //设置第0个到第1个字符的字体尺寸大小

            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics());
            spannableString.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.priceView.setText(spannableString);
            holder.describeView.setText(vipType.getDescription());
            // setFlags replaces all paint flags. The else branch resets them to 0 so a recycled
            // holder does not keep the strike-through.
            if (vipType.isDeleteLine()) {
                holder.describeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.describeView.getPaint().setFlags(0);
            }

            // Each bind gives a new click handler for the plan at this position.
            holder.itemView.setOnClickListener(view -> selectVipType(vipType, view));
        }

        /**
         * Tapping the selected plan does nothing. Otherwise that plan, matched by identity since
         * VipType has no equals override, becomes the only selected one, and every row is rebound
         * to update its selected look.
         */
        private void selectVipType(VipType vipType, View inflate) {
            if (vipType.isSelect()) {
                return;
            }
            for (VipType type : vipTypes) {
                if (type.equals(vipType)) {
                    type.setSelect(true);
                } else {
                    if (type.isSelect) {
                        type.setSelect(false);
                    }
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return vipTypes.size();
        }

    }

    /**
     * Looks up the card views once by name, plus the item background by fixed id.
     */
    class VipViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundView;
        TextView titleView, priceView, describeView, promoteView;
        View itemBackground;

        public VipViewHolder(View inflate) {
            super(inflate);
            backgroundView = inflate.findViewById(getViewId("qnet_vip_background"));
            promoteView = inflate.findViewById(getViewId("qnet_vip_promote"));
            titleView = inflate.findViewById(getViewId("qnet_vip_title"));
            priceView = inflate.findViewById(getViewId("qnet_vip_price"));
            describeView = inflate.findViewById(getViewId("qnet_vip_describe"));
            itemBackground = inflate.findViewById(
                    R.id.qnet_vip_item_backgroud);
        }
    }

    /**
     * Opens the agreement screen with agreementUrl. A null context is ignored.
     */
    public static void openPayPage(Context context) {
        if (context == null) {
            return;
        }
        PayServiceAgreementActivity.start(context, agreementUrl);
    }

    /**
     * Starts armed. It is cleared by every known exit from the page (pay tap, agreement, back,
     * home, recents, finish) and armed again 500 ms after each resume.
     */
    private boolean payWarningEnabled = true;

    /**
     * Any finish, including a back press or a success, first turns off the cover warning so the
     * following onPause stays quiet.
     */
    @Override
    public void finish() {
        disablePayWarning();
        super.finish();
    }

    private void disablePayWarning() {
        payWarningEnabled = false;
    }

    /**
     * Only the first press of back or home counts, and key repeats are ignored. The event still
     * goes to super, so the normal back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getRepeatCount() == 0) {
            disablePayWarning();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A pause while the warning is still armed means the page was covered by something other than
     * the known exits, so the user is warned. resumed is cleared first so a pending re-arm from
     * onResume does not fire afterwards.
     */
    @Override
    protected void onPause() {

        LogUtil.d(logTag, "onResume:" + payWarningEnabled);
        resumed = false;
        if (payWarningEnabled) {
            ToastUtil.show(getApplicationContext(), "您的支付界面被覆盖，请确认支付环境是否安全");
        }
        super.onPause();
    }

    /**
     * Layout resource name for this page.
     */
    @Override
    protected String getLayoutName() {
        return "qnet_activity_pay_execute";
    }


}

package com.pridelor.paylibrary;

import android.content.Context;

import com.pridelor.paylibrary.ui.PayExecuteActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's settings for the pay pages: the channel, the reset-pay mode, whether the page stays
 * after a payment, the feature banner's arrays, and who hears of payments and of back.
 */
public class PayUiConfig {

    /** Hears of payments: a confirmed one (with channel and plan), and an order found paid. */
    public interface PayListener {
        default void onPaySuccess() {
        }

        void onPaySuccess(String apiCode, PayExecuteActivity.VipType vipType);

        default void onHasPaid() {
            onPaySuccess();
        }
    }

    public interface BackListener {
        void onBack();
    }

    private static final PayUiConfig INSTANCE = new PayUiConfig();

    private final List<PayListener> payListeners = new CopyOnWriteArrayList<>();
    private String channel;
    private boolean resetPay;
    private boolean keepPayPage;
    private BackListener backListener;

    public static PayUiConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the channel and fetches the pay config. */
    public void initWithChannel(Context context, String channel) {
        this.channel = channel;
        new PayRepository().loadPayConfig(null);
    }

    public String getChannel() {
        return channel;
    }

    /** Payment is enabled once the pay config has arrived. */
    public boolean isEnabled() {
        return PayDataManager.getInstance().getPayConfig() != null;
    }

    public boolean isResetPay() {
        return resetPay;
    }

    public void setResetPay(boolean resetPay) {
        this.resetPay = resetPay;
    }

    public boolean isKeepPayPage() {
        return keepPayPage;
    }

    public void setKeepPayPage(boolean keepPayPage) {
        this.keepPayPage = keepPayPage;
    }

    public int getFeatureIcons() {
        return R.array.qnet_pay_feature_icons;
    }

    public int getFeatureNames() {
        return R.array.qnet_pay_feature_names;
    }

    public BackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void addPayListener(PayListener listener) {
        if (listener != null) {
            payListeners.add(listener);
        }
    }

    /** One listener that tells every added one, or null when none is added. */
    public PayListener getPayListener() {
        if (payListeners.isEmpty()) {
            return null;
        }
        return new PayListener() {
            @Override
            public void onPaySuccess() {
                for (PayListener listener : payListeners) {
                    listener.onPaySuccess();
                }
            }

            @Override
            public void onPaySuccess(String apiCode, PayExecuteActivity.VipType vipType) {
                for (PayListener listener : payListeners) {
                    listener.onPaySuccess(apiCode, vipType);
                }
            }

            @Override
            public void onHasPaid() {
                for (PayListener listener : payListeners) {
                    listener.onHasPaid();
                }
            }
        };
    }
}

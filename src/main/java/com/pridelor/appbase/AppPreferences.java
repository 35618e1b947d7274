/*
 * Keeps app-wide local values in an MMKV store opened in single-process mode: the paid-order flag,
 * how often and when the VIP/guide page was shown, ad timing values and a registration flag. One
 * shared instance comes from getInstance, and the holder class creates it on the first request.
 * Every accessor reopens the store through getStorage instead of caching it, and each getter
 * supplies its own default for a key that was never written. The registration flag is handled
 * differently: it is written to both MMKV and PreferenceUtils, and a switch stored in
 * PreferenceUtils decides which copy is read.
 */
package com.pridelor.appbase;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.utils.PreferenceUtils;
import com.pridelor.qlog.QLog;
import com.tencent.mmkv.MMKV;

/**
 * App相关本地数据
 * 使用腾讯的MMKV来作为本地数据存储组件
 */
public class AppPreferences {

    private static final String TAG = "O000000o";

    private static final String KEY_VIP_PAGE_TIME="show_vip_page_time";//展示引导/vip界面的时间
    private static final String KEY_VIP_PAGE_COUNT="show_vip_page_count";//展示引导/vip界面的次数
    private static final String KEY_AD_LIMIT_SPLASH="show_ad_limit_splash";//开屏顺序
    private static final String KEY_AD_LAST_TIME="show_ad_last_time";//记录上次展示插屏的时间
    private static final String KEY_AD_LIMIT_INTERVALS="show_ad_limit_intervals";//插屏出现间隔

    private static final String KEY_ORDER_PAY = "IS_ORDER_PAY";//是否已经购买
    private static final String KEY_IS_REGISTER="is_register";


    /**
     * Private, so the holder's instance is the only one.
     */
    private AppPreferences() {}

    public static AppPreferences getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This class loads only on the first getInstance call, and JVM class initialization makes
     * INSTANCE get created once, even when several threads call at the same time.
     */
    private static class InstanceHolder {
        private static final AppPreferences INSTANCE=new AppPreferences();
    }

    public void setOrderPayTrue() {
        QLog.d(TAG, "setOrderPayTrue");
        getStorage().encode(KEY_ORDER_PAY, true);
    }

    public void setOrderPayFalse() {
        QLog.d(TAG, "setOrderPayFalse");
        getStorage().encode(KEY_ORDER_PAY, false);
    }

    public boolean getOrderPay() {
        QLog.d(TAG, "getOrderPay");
        // Defaults to false, so a key that was never written reads as unpaid.
        return getStorage().decodeBool(KEY_ORDER_PAY,false);
    }
    /**
     * vip页面展示次数
     */
    public void setVipPageCount(int i){
        getStorage().encode(KEY_VIP_PAGE_COUNT,i);
    }
    public int getVipPageCount(){
        return getStorage().decodeInt(KEY_VIP_PAGE_COUNT,0);
    }

    /**
     * 上次展示vip/引导页 时间
     */
    public void setVipPageTime(long time){
        getStorage().encode(KEY_VIP_PAGE_TIME,time);
    }

    /**
     * 上次展示vip/引导页 时间
     */
    public long getVipPageTime(){
       return getStorage().decodeLong(KEY_VIP_PAGE_TIME,0);
    }




    /**
     * 设置上次播放插屏时间
     */
    public void setAdLastTime(long time){
        getStorage().encode(KEY_AD_LAST_TIME,time);
    }

    /**
     * 获取开屏顺序
     */
    public int getAdLimitSplash(){
        return getStorage().decodeInt(KEY_AD_LIMIT_SPLASH,15);
    }

    /**
     * 获取上次出现插屏的时间
     */
    public long getAdLastTime(){
        return getStorage().decodeLong(KEY_AD_LAST_TIME,15);
    }

    /**
     * 获取插屏出现间隔
     */
    public int getAdLimitIntervals(){
        return getStorage().decodeInt(KEY_AD_LIMIT_INTERVALS,0);
    }

    public void clearRegister(){
        // Both stores get false, so isRegister sees the cleared value whichever store the switch
        // selects.
        getStorage().encode(KEY_IS_REGISTER,false);
        PreferenceUtils.getInstance().putBoolean(KEY_IS_REGISTER, false);
    }

    public boolean isRegister(){
        // With the switch on, the answer comes from PreferenceUtils; otherwise it comes from MMKV.
        // Both reads default to true, so a user who was never cleared counts as registered.
        if(PreferenceUtils.getInstance().getBoolean(AppMonitor.KEY_USE_PREFERENCES, false)){
            return PreferenceUtils.getInstance().getBoolean(KEY_IS_REGISTER, true);
        }
        return getStorage().decodeBool(KEY_IS_REGISTER, true);
    }

    private MMKV getStorage() {
        // MMKV must be initialized before this call; the second argument is passed to MMKV as the
        // store's crypt key.
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "MMKV_CRYPT_KEY_PLACEHOLDER");
    }
}

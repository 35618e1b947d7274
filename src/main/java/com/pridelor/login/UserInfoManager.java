/*
 * Persists the signed-in user's profile and login flags in one encrypted MMKV store and reads them
 * back on demand. Each getter and setter opens the store through getStorage and touches one key,
 * so nothing is cached in memory and values survive restarts. saveUserInfo writes a profile and
 * marks the login, clearUserInfo resets the profile keys to empty, false or zero, and getUserInfo
 * builds a UserInfoBean snapshot from the stored values.
 */
package com.pridelor.login;

import android.text.TextUtils;

import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.tencent.mmkv.MMKV;

public class UserInfoManager {
    private static String userNameKey = "userName";
    private static String iconUrlKey = "iconUrl";
    private static String openidKey = "openid";
    private static String genderKey = "gender";
    private static String unionidKey = "unionid";
    private static String isLoginKey = "isLogin";
    private static String loginTypeKey = "loginType";
    private static String userPhoneKey = "userPhone";
    private static String userIdKey = "id";
    private static String vipStatusKey = "vipStatus";
    private static final String orderPayKey = "IS_ORDER_PAY";

    // 私有构造函数防止外部实例化
    private UserInfoManager() {}

    // 内部类，持有单例对象
    private static class SingletonHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Leaves login type, phone, VIP and user id untouched; those need their own setters. The login
     * flag is written last, after openid, which isLoggedIn also requires.
     */
    protected void saveUserInfo(String userName, String iconUrl, String gender, String openid, String unionId) {
        setUserName(userName);
        setIconUrl(iconUrl);
        setGender(gender);
        setOpenid(openid);
        setUnionid(unionId);
        setLoggedIn(true);
    }

    /**
     * The empty openid alone makes isLoggedIn report false, and user id 0 matches the default that
     * getUserId returns for a missing key.
     */
    public void clearUserInfo() {
        setUserName("");
        setIconUrl("");
        setGender("");
        setOpenid("");
        setUnionid("");
        setLoggedIn(false);
        setLoginType("");
        setVip(false);
        setUserPhone("");
        setUserId(0);
    }


    /**
     * Copies only six values; gender, openid, unionid and user id must be read through their own
     * getters.
     */
    public UserInfoBean getUserInfo() {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setLoginType(getLoginType());
        userInfoBean.setLogin(isLoggedIn());
        userInfoBean.setUserName(getUserName());
        userInfoBean.setIconUrl(getIconUrl());
        userInfoBean.setPhone(getUserPhone());
        userInfoBean.setVip(isVip());
        return userInfoBean;
    }

    protected void setLoggedIn(boolean isLoggedIn) {
        getStorage().encode(isLoginKey, isLoggedIn);
    }

    private MMKV getStorage() {
        // Fetched again on every call rather than held in a field; all keys share this default
        // instance, opened in single-process mode with an encryption key.
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "MMKV_CRYPT_KEY_PLACEHOLDER");
    }

    public boolean isOrderPay() {
        MMKV mmkv = getStorage();
        boolean orderPay = mmkv.decodeBool(orderPayKey, false);
        return orderPay;
    }

    public boolean isLoggedIn() {
        // Openid is checked first: a stored flag of true with openid "" (as after clearUserInfo)
        // or unset still gives false; decodeBool defaults to false for a missing key.
        if(TextUtils.isEmpty(getOpenid())){
            return false;
        }
        return getStorage().decodeBool(isLoginKey);
    }

    public String getUserName() {
        return getStorage().decodeString(userNameKey);
    }

    protected void setUserName(String userName) {
        getStorage().encode(userNameKey, userName);
    }

    public String getIconUrl() {
        return getStorage().decodeString(iconUrlKey);
    }

    protected void setIconUrl(String iconUrl) {
        getStorage().encode(iconUrlKey, iconUrl);
    }

    public String getGender() {
        return getStorage().decodeString(genderKey);
    }

    protected void setGender(String gender) {
        getStorage().encode(genderKey, gender);
    }

    public String getOpenid() {
        return getStorage().decodeString(openidKey);
    }

    protected void setOpenid(String openid) {
        getStorage().encode(openidKey, openid);
    }

    public String getUnionid() {
        return getStorage().decodeString(unionidKey);
    }

    protected void setUnionid(String unionid) {
        getStorage().encode(unionidKey, unionid);
    }

    public String getLoginType() {
        return getStorage().decodeString(loginTypeKey);
    }

    protected void setLoginType(String loginType) {
        getStorage().encode(loginTypeKey, loginType);
    }

    public String getUserPhone() {
        return getStorage().decodeString(userPhoneKey);
    }

    // 电话号码的保存与获取
    public void setUserPhone(String userPhone) {
        getStorage().encode(userPhoneKey, userPhone);
    }

    // VIP状态的保存与获取
    public boolean isVip() {
        // Reads through MMKV's SharedPreferences getBoolean with default false, while setVip
        // writes with encode; both use the same key.
        return getStorage().getBoolean(vipStatusKey, false);
    }

    public void setVip(boolean vip) {
        getStorage().encode(vipStatusKey, vip);
    }

    public long getUserId() {
        return getStorage().decodeLong(userIdKey, 0);
    }

    public void setUserId(long userId) {
        getStorage().encode(userIdKey, userId);
    }
}

/*
 * Holds the user's VIP state behind one shared instance. refreshVipInfo requests VIP_INFO_PATH,
 * writes a non-null result to the MMKV-backed cache, then hands it to an optional callback and to
 * LiveData observers. getVipInfo and setVip always go through the cache. While the static
 * forced-VIP flag is set, every cache load reports isVip true, but the flag by itself never
 * changes what is stored.
 */
package com.pridelor.libvipinfo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pridelor.libvipinfo.http.VipApiPaths;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.O000000o_2;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

public class VipInfoManager {

    private static final String TAG = "O00000Oo";

    private static Context appContext;
    private MutableLiveData<VipInfoEntity> vipInfoLiveData = new MutableLiveData<>();

    /**
     * The JVM initialises this holder once, on the first getInstance call, so all callers share
     * one instance.
     */
    private static class Holder {
        private static final VipInfoManager INSTANCE = new VipInfoManager();
    }

    private VipInfoManager() {
    }

    protected static Context getAppContext() {
        if (null == appContext) {
            return null;
        }
        return appContext;
    }

    public MutableLiveData<VipInfoEntity> getVipInfoLiveData() {
        return vipInfoLiveData;
    }

    public static VipInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    public void refreshVipInfo() {
        refreshVipInfo(null);
    }

    /**
     * callback may be null; when present it gets the same failure or entity that is logged.
     */
    public void refreshVipInfo(CallBack<VipInfoEntity> callback) {
        O000000o_2.O00000o0(VipApiPaths.VIP_INFO_PATH)
                .O000000o(new O00000Oo_2<QApiResult<VipInfoEntity>, VipInfoEntity>(new CallBack<VipInfoEntity>() {
            @Override
            public void O000000o(O0000O0o_2 e) {
                QLog.log(TAG, "refreshVipInfo onError : " + e.getMessage());
                if (null != callback) {
                    callback.O000000o(e);
                }
            }

            @Override
            public void O000000o(VipInfoEntity response) {
                // A null success response is dropped: nothing is cached, the callback is not
                // called and LiveData keeps its previous value.
                if (null != response) {
                    // Caching comes before the callback and the post, so a getVipInfo call made
                    // from either one reads the new data.
                    cacheVipInfo(response);
                    QLog.log(TAG, "refreshVipInfo onSuccess : " + response.toString());
                    if (null != callback) {
                        callback.O000000o(response);
                    }
                    vipInfoLiveData.postValue(response);
                }
            }
        }) {
        });
    }

    public void cacheVipInfo(VipInfoEntity response) {
        VipInfoCache.store(response);
    }

    /**
     * true为强制变为会员
     */
    private static boolean forcedVip = false;

    public void setForcedVip(boolean forcedVip) {
        VipInfoManager.forcedVip = forcedVip;
    }

    public boolean isForcedVip() {
        return forcedVip;
    }

    public VipInfoEntity getVipInfo() {
        if (null == VipInfoCache.load()) {
            return new VipInfoEntity();
        } else {
            return VipInfoCache.load();
        }
    }

    public void setVip(boolean vip) {
        // The entity comes from the cache load, so title and slogan are kept and only isVip
        // changes; while forced VIP is on, later reads still report true whatever vip was.
        VipInfoEntity entity = getVipInfo();
        entity.isVip = vip;
        VipInfoCache.store(entity);
    }

    public void saveVipInfo(VipInfoEntity data) {
        if (null != data) {
            VipInfoCache.store(data);
        }
    }
}

/*
 * Stores one VipInfoEntity in the default MMKV instance under a fixed key and loads it back,
 * giving an empty entity when none is stored and isVip true while forced VIP is on.
 */
package com.pridelor.libvipinfo;

import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.tencent.mmkv.MMKV;

class VipInfoCache {

    private static final String KEY = "VipInfo";

    protected static void store(VipInfoEntity data) {
        MMKV.defaultMMKV().encode(KEY, data);
    }

    protected static VipInfoEntity load() {
        VipInfoEntity entity = MMKV.defaultMMKV().decodeParcelable(KEY, VipInfoEntity.class);
        if (null == entity) {
            entity = new VipInfoEntity();
        }
        if (VipInfoManager.getInstance().isForcedVip()) {
            entity.isVip = true;
        }
        return entity;
    }

}

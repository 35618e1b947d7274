package com.bralelio.draw.permission;

import com.tencent.mmkv.MMKV;

public class PermissionStore {

    private static final String permissionAgreeKey = "key_permission_agree";

    /**
     * Holder idiom: the instance is created lazily and thread-safely on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final PermissionStore instance = new PermissionStore();
    }

    public static PermissionStore getInstance() {
        return PermissionStore.InstanceHolder.instance;
    }

    public boolean isPermissionAgreed(){
        MMKV mmkv = MMKV.defaultMMKV();
        // Returns false when the key has never been written.
        return mmkv.decodeBool(permissionAgreeKey,false);
    }

    public void setPermissionAgreed(boolean value){
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(permissionAgreeKey, value);
    }


}

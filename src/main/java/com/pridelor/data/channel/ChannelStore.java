/*
 * Stores a channel name and a yes/no flag in the default MMKV store behind a lazily created
 * singleton, so both values survive process restarts and every caller reads the same two keys.
 */
package com.pridelor.data.channel;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class ChannelStore {

    private static final String KEY_RENAME_CHANNEL = "rename_channel";
    private static final String KEY_IS_POST_RENAME_CHANNEL = "is_post_rename_channel";

    public static ChannelStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A null or empty name is ignored, so any name stored earlier stays in place.
     */
    public void setChannelName(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            MMKV.defaultMMKV().encode(KEY_RENAME_CHANNEL, channel);
        }
    }

    public String getChannelName() {
        // Returns an empty string, never null, when no name has been stored.
        return MMKV.defaultMMKV().decodeString(KEY_RENAME_CHANNEL, "");
    }

    public boolean isPostRenameChannel() {
        return MMKV.defaultMMKV().decodeBool(KEY_IS_POST_RENAME_CHANNEL, false);
    }

    public void setPostRenameChannel(boolean isPost) {
        MMKV.defaultMMKV().encode(KEY_IS_POST_RENAME_CHANNEL, isPost);
    }

    private static class Holder {
        private static final ChannelStore INSTANCE = new ChannelStore();
    }
}

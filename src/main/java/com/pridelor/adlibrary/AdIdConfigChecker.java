package com.pridelor.adlibrary;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pridelor.adlibrary.data.AdAdvId;
import com.pridelor.adlibrary.data.AdvTypeListEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import qcom.common.utils.MetaDataUtil;

/**
 * Reads the default ad-id config shipped in assets (ad/PACKAGE_advConfig.json, the ad/advIdConfig
 * answer in waterfall mode) and the platforms' app ids from the manifest meta-data.
 */
public class AdIdConfigChecker {

    /** The config loaded last, shared by every checker. */
    private static volatile AdIdConfig loaded;

    /** The ad-id config: its show type plus the waterfall slots per ad type. */
    static class AdIdConfig extends AdAdvId {
        List<AdvTypeListEntity> advTypeList;
    }

    void loadConfig(Context context) {
        String json = readConfigJson(context);
        if (isValidConfig(json)) {
            loaded = new Gson().fromJson(json, AdIdConfig.class);
        }
    }

    String readConfigJson(Context context) {
        String name = "ad/" + context.getPackageName() + "_advConfig.json";
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    /** Valid when the text parses and names at least one waterfall ad type. */
    boolean isValidConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            AdIdConfig config = new Gson().fromJson(json, AdIdConfig.class);
            return config != null && config.advTypeList != null && !config.advTypeList.isEmpty();
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    public String readMetaData(Context context, String key) {
        return MetaDataUtil.getMetaData((Application) context.getApplicationContext(), key);
    }

    /** The loaded config, or an empty one (slot-config mode) when none has loaded. */
    AdAdvId getAdAdvId() {
        AdIdConfig config = loaded;
        return config != null ? config : new AdAdvId();
    }

    /** The first waterfall slot configured for the ad type, or null. */
    AdvTypeListEntity.WaterfallAdSlotBean getWaterfallAdSlot(Context context, String advType) {
        AdIdConfig config = loaded;
        if (config == null || config.advTypeList == null) {
            return null;
        }
        for (AdvTypeListEntity entity : config.advTypeList) {
            if (advType.equals(entity.advType) && entity.adSlots != null && !entity.adSlots.isEmpty()) {
                return entity.adSlots.get(0);
            }
        }
        return null;
    }

    /** The platform's position id for the slot from the loaded config, or "" when it has none. */
    public String getPosId(String platform, String slotId) {
        AdIdConfig config = loaded;
        if (config == null || config.advTypeList == null) {
            return "";
        }
        for (AdvTypeListEntity entity : config.advTypeList) {
            if (entity.adSlots == null) {
                continue;
            }
            for (AdvTypeListEntity.WaterfallAdSlotBean slot : entity.adSlots) {
                if (platform.equals(slot.merCode) && slotId.equals(slot.adSlotId)) {
                    return slot.posId;
                }
            }
        }
        return "";
    }
}

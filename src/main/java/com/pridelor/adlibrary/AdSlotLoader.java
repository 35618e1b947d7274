/*
 * Picks the advertiser and ad type to show for one ad slot, using the config held by
 * AdConfigManager, and reports the result or an error code through AdLoadListener. The constructor
 * builds the slot id from a base name and a number, and setListener must be called before loadAd
 * for any result to be delivered. loadAd checks connectivity first. It then takes one of two
 * paths: a waterfall path for splash and fullscreen_video slots, or a path that looks up the slot
 * config and picks an advertiser and then an ad type. Each pick uses either a round-robin index
 * saved through AdPositionStore or a random draw from 1 to 100 over configured rates. Failures are
 * reported through onError at the step where they occur, so one loadAd call can send an error and
 * return without calling onAdReady.
 */
package com.pridelor.adlibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridelor.adlibrary.data.AdAdvId;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.data.AdConfigData.AdType;
import com.pridelor.adlibrary.data.AdConfigData.AdvertSet;
import com.pridelor.adlibrary.data.AdConfigData.Advertiser;
import com.pridelor.adlibrary.data.AdConfigData.Config;
import com.pridelor.adlibrary.data.AdPositionBean;
import com.pridelor.adlibrary.data.AdvTypeListEntity.WaterfallAdSlotBean;
import com.pridelor.adlibrary.utils.AdPositionStore;

import java.util.List;
import java.util.Random;

import qcom.common.utils.LogUtil;

/**
 * 按广告位从后台配置中选出广告商和广告类型，并通过 {@link AdLoadListener} 回调
 */
public class AdSlotLoader {

    /**
     * On the normal path, onAdReady receives the advertiser list and the chosen set only when the
     * advertiser is configurable; otherwise both are null. The waterfall path always passes false,
     * two nulls, the waterfall merchant code as the advertiser name, and false for the holiday
     * flag.
     */
    public interface AdLoadListener {
        // 选好广告商和广告类型后回调
        void onAdReady(
            boolean isConfigurable,
            List<AdvertSet> advertSet,
            AdvertSet bean,
            String mAdSlotId,
            String mAdvertiserName,
            AdType adType,
            boolean isHoliday);

        // 出错时回调错误码和错误信息
        void onError(int adControllerErrorCode, String adControllerMessage);
    }


    // 后台没有配置广告
    public static final int CODE_NO_CONFIG_DATA = 1000;
    public static final String MSG_NO_CONFIG_DATA = "后台没有配置广告, data=null";
    // 后台关闭广告
    public static final int CODE_ADS_DISABLED = 1001;
    public static final String MSG_ADS_DISABLED = "后台已关闭广告";
    // 后台没有配置这个广告位
    public static final int CODE_NO_SLOT = 1002;
    /**
     * When reported, this message has 该广告位 replaced by the slot id, for example
     * 后台没有配置splash_01广告位.
     */
    public static final String MSG_NO_SLOT = "后台没有配置该广告位";
    // 后台没有配置广告商
    public static final int CODE_NO_ADVERTISER = 1003;
    public static final String MSG_NO_ADVERTISER = "后台没有配置广告商";

    /**
     * Reported by selectAdvertiser only when the list entry it picked is itself null.
     */
    public static final String MSG_ADVERTISER_DATA_NULL = "广告商返回数据null";
    public static final int CODE_ADVERTISER_DATA_NULL = 1004;
    // 后台没有配置这个广告类型
    public static final int CODE_NO_ADTYPE = 1005;
    public static final String MSG_NO_ADTYPE = "后台没有配置这个广告类型";


    /**
     * Stays null after the no-argument constructor. isNetworkAvailable then catches the failure
     * and returns false, so loadAd reports 503.
     */
    private Context context;

    // 广告位ID
    public String slotId;
    /**
     * May be null. Every callback site checks it, so with no listener the failures are only
     * logged.
     */
    public AdLoadListener listener;

    /**
     * slotId is fixed here, and every later lookup in loadAd and isSlotConfigured uses it.
     */
    public AdSlotLoader(Context mContext, String adSlotId, int slotParameter) {
        context = mContext;
        buildSlotId(adSlotId, slotParameter);
    }

    public AdSlotLoader() {}

    /**
     * 拼出带两位序号的广告位ID，例如 splash_01
     *
     * @param formSlotIDs 广告位名称
     * @param parameter02 序号，小于等于 0 时按 0 处理
     */
    private void buildSlotId(String formSlotIDs, int parameter02) {
        String mSlotId = formSlotIDs;
        if (parameter02 <= 0) {
            parameter02 = 0;
        }

        // Numbers 0 to 9 are padded to two digits. For example, ("reward_video", 3) gives
        // "reward_video_03", 12 gives "reward_video_12", and -5 is clamped to 0, giving
        // "reward_video_00".
        if (parameter02 < 10) {
            mSlotId += "_0" + parameter02;
        } else {
            mSlotId += "_" + parameter02;
        }
        slotId = mSlotId;
    }

    public void loadAd() {
        // 在这之前先判断 网络
        boolean networkAvailable = isNetworkAvailable(context);
        if (!networkAvailable) {
            if (listener != null) {
                listener.onError(503, "网络异常");
            }
            return;
        }
        // 加载广告的逻辑处理
        AdAdvId adAdvId = new AdIdConfigChecker().getAdAdvId();
        if (adAdvId == null) {
            return;
        }
        // 瀑布流广告（只针对 splash 和 fullscreen_video 广告位生效）
        if ("waterfallFlow".equals(adAdvId.advShowType)
            && (slotId.contains(AdConstants.SPLASH)
            || slotId.contains(AdConstants.FULLSCREEN_VIDEO))) {
            AdConfigData.Config config = findConfig(slotId);
            if (config != null) {
                LogUtil.d("当前开启了瀑布流广告 mAdSlotId : " + slotId);

                // The waterfall path always asks for the general_video type, whatever the slot
                // config lists.
                AdConfigData.AdType enter = new AdConfigData.AdType();
                enter.name = AdConstants.GENERAL_VIDEO;
                final WaterfallAdSlotBean adSlotBean =
                    new AdIdConfigChecker().getWaterfallAdSlot(context, enter.name);
                // If no waterfall slot is found, the method still returns without any callback.
                if (adSlotBean != null && listener != null) {
                    listener.onAdReady(
                        false,
                        null,
                        null,
                        slotId,
                        adSlotBean.merCode,
                        enter,
                        false);
                }
                return;
            }
        } else {
            AdConfigData.Config config = findConfig(slotId);
            if (config != null) {
                // 再取出广告商
                AdConfigData.Advertiser advertiser = selectAdvertiser(config);
                if (advertiser != null) {
                    // 再取出广告类型
                    AdConfigData.AdType adType = selectAdType(config.adSlotId, advertiser);
                    // selectAdType returns null only after it has already reported CODE_NO_ADTYPE.
                    if (adType == null) {
                        return;
                    }
                    if (listener != null) {
                        // Read again here. findConfig had found this config non-null a moment
                        // earlier, and isHoliday() is called on it.
                        AdConfigData adConfigData = AdConfigManager.getInstance().getAdConfigData();
                        List<AdvertSet> advertSets = null;
                        AdvertSet bean = null;
                        // Only configurable advertisers advance the advert set index, which
                        // selectAdvertSet stores once for all slots.
                        if (advertiser.configurable) {
                            advertSets = advertiser.advertSet;
                            bean = selectAdvertSet(context, advertiser);
                        }
                        listener.onAdReady(
                            advertiser.configurable,
                            advertSets,
                            bean,
                            config.adSlotId,
                            advertiser.name,
                            adType,
                            adConfigData.isHoliday());
                    }
                }
            }
        }
    }

    /** 取出广告位对应广告类型的 newOldLine，取不到时返回 3 */
    public int getNewOldLine(String mSlotId) {
        // Runs the same selection as loadAd. It therefore advances the round-robin positions and
        // can send onError callbacks, and it returns 3 when any step yields null.
        Config config = findConfig(mSlotId);
        if (config != null) {
            // 再取出广告商
            Advertiser advertiser = selectAdvertiser(config);
            if (advertiser != null) {
                // 再取出广告类型
                AdType adType = selectAdType(config.adSlotId, advertiser);
                if (adType != null) {
                    return adType.newOldLine;
                }
            }
        }
        return 3;
    }

    /** 判断广告位配置是否存在 */
    public boolean isSlotConfigured() {
        // Checks the same conditions as findConfig but sends no callbacks, and it matches against
        // the slotId field rather than a parameter.
        AdConfigData adConfigData = AdConfigManager.getInstance().getAdConfigData();
        if (adConfigData == null) return false;
        Config config = null;
        if (!adConfigData.isShowAds()) return false;
        List<Config> list = adConfigData.config;
        // The loop does not break, so when slot ids are duplicated the last matching entry wins.
        // Each entry's adSlotId must be non-null.
        if (list != null && !list.isEmpty()) {
            for (Config item : list) {
                if (item.adSlotId.equals(slotId)) {
                    config = item;
                }
            }
        }
        return config != null;
    }

    /**
     * 从 广告位数据集合 中取出配置
     *
     * @return 广告位数据
     */
    private Config findConfig(String adSlotId) {
        // 配置数据为空时
        AdConfigData adConfigData = AdConfigManager.getInstance().getAdConfigData();
        // The checks run in a fixed order: missing data (1000), ads switched off (1001), then slot
        // not found (1002). Only the first failure is reported.
        if (adConfigData == null) {
            LogUtil.i(MSG_NO_CONFIG_DATA);
            if (listener != null) listener.onError(CODE_NO_CONFIG_DATA, MSG_NO_CONFIG_DATA);
            return null;
        }
        // 被关闭时
        if (!adConfigData.isShowAds()) {
            LogUtil.i(MSG_ADS_DISABLED);
            LogUtil.i("showAds:" + adConfigData.isShowAds());
            if (listener != null) listener.onError(CODE_ADS_DISABLED, MSG_ADS_DISABLED);
            return null;
        }
        // 从数据中获取
        Config config = null;
        List<Config> list = adConfigData.config;
        if (list != null && !list.isEmpty()) {
            // With no break, the last entry carrying this slot id is the one used.
            for (Config item : list) {
                if (item.adSlotId.equals(adSlotId)) {
                    config = item;
                }
            }
        }
        // 未找到广告位数据
        if (config == null) {
            // For slot "splash_01" the text becomes 后台没有配置splash_01广告位.
            LogUtil.i(MSG_NO_SLOT.replace("该广告位", adSlotId + "广告位"));
            if (listener != null) {
                listener.onError(CODE_NO_SLOT, MSG_NO_SLOT.replace("该广告位", adSlotId + "广告位"));
            }
        }
        return config;
    }

    /**
     * 按轮询或概率选出广告商
     *
     * @param config 当前广告位
     * @return 广告位配置的广告商
     */
    private Advertiser selectAdvertiser(Config config) {
        Advertiser showAdvertiser = null;
        List<Advertiser> advertisers = config.advertiser;
        if (advertisers != null && !advertisers.isEmpty()) {
            // 轮寻
            if (config.advertiserRoundAble) {
                // The round-robin index is stored per slot id. With 3 advertisers, stored indexes
                // 0, 1, 2 and 3 show 0, 1, 2 and 2, and save 1, 2, 0 and 0. A missing record shows
                // index 0 and saves a new record.
                AdPositionBean positionBean =
                    AdPositionStore.getPosition(context, config.adSlotId);
                int index = 0;
                int next = 0;
                if (positionBean != null) {
                    index = positionBean.advertiserIndex;
                    int count = advertisers.size();
                    if (index >= count) {
                        index = count - 1;
                    } else {
                        next = (index + 1) % count;
                    }
                }
                showAdvertiser = advertisers.get(index);
                if (positionBean != null) {
                    positionBean.advertiserIndex = next;
                } else {
                    positionBean = new AdPositionBean();
                }
                AdPositionStore.savePosition(context, config.adSlotId, positionBean);
            }
            // 概率
            else if (advertisers.size() > 1) {
                int startRate = 0;
                int endRate = 0;
                // 展示概率
                int showAdvertiserRate;
                //随机数
                int random = randomPercent();
                // The ranges run end to end and are inclusive at both ends. With rates 30, 50 and
                // 20 and a draw of 45, the first range (0 to 30) misses, the second (30 to 80)
                // matches, and the second advertiser is chosen. A draw of 30 matches the first. A
                // rate of exactly 100 wins at once, and a draw beyond the sum of all rates falls
                // back to entry 0.
                for (Advertiser item : advertisers) {

                    showAdvertiserRate = item.rate;
                    if (showAdvertiserRate == 100) {
                        showAdvertiser = item;
                        break;
                    } else {
                        endRate += showAdvertiserRate;
                        LogUtil.d("startRate:" + startRate);
                        LogUtil.d("endRate:" + endRate);
                        LogUtil.d("advertiseRate:" + showAdvertiserRate);
                        LogUtil.d("random:" + random);
                        if (random >= startRate && random <= endRate) {
                            showAdvertiser = item;
                            break;
                        } else {
                            startRate += showAdvertiserRate;
                        }
                    }
                }
                if (showAdvertiser == null) {
                    showAdvertiser = advertisers.get(0);
                }
            } else {
                // 只有一个的 正常返回
                showAdvertiser = advertisers.get(0);
            }
            // Null here means the picked list entry was itself a null element.
            if (showAdvertiser == null) {
                LogUtil.i(MSG_ADVERTISER_DATA_NULL);
                if (listener != null) {
                    listener.onError(CODE_ADVERTISER_DATA_NULL, MSG_ADVERTISER_DATA_NULL);
                }
            }
            LogUtil.i("showAdvertiser:" + showAdvertiser);
        } else {
            LogUtil.i(MSG_NO_ADVERTISER);
            if (listener != null) {
                listener.onError(CODE_NO_ADVERTISER, MSG_NO_ADVERTISER);
            }
        }
        return showAdvertiser;
    }

    /**
     * 按轮询或概率选出广告类型
     *
     * @return 广告商中需要展示的广告类型
     */
    private AdType selectAdType(String adSlotId, Advertiser advertiser) {
        List<AdType> adTypes = advertiser.adType;
        if (adTypes != null && !adTypes.isEmpty()) {
            if (advertiser.adTypeRoundAble) {

                // Uses the same per-slot record key as selectAdvertiser, and changes only
                // adTypeIndex. With 2 types, a stored 1 shows type 1 and saves 0, and a stored 5
                // is clamped, showing type 1 and saving 0.
                AdPositionBean positionBean =
                    AdPositionStore.getPosition(context, adSlotId);
                int index = 0;
                int next = 0;
                if (positionBean != null) {
                    index = positionBean.adTypeIndex;
                    int count = adTypes.size();
                    if (index >= count) {
                        index = count - 1;
                    } else {
                        next = (index + 1) % count;
                    }
                }
                AdType showAdType = adTypes.get(index);
                if (positionBean != null) {
                    positionBean.adTypeIndex = next;
                } else {
                    positionBean = new AdPositionBean();
                }
                AdPositionStore.savePosition(context, adSlotId, positionBean);
                return showAdType;

            } else if (adTypes.size() > 1) {
                //随机数
                int random = randomPercent();
                int startRate = 0;
                int endRate = 0;
                AdType showAdType = null;
                // A rate of 100 is kept with continue, not break, and it adds nothing to endRate.
                // With rates 100 and 40, a draw of 25 falls in the second item's range (0 to 40)
                // and picks it, while a draw of 70 misses that range and leaves the first item
                // chosen.
                for (AdType item : adTypes) {
                    if (item.rate == 100) {
                        showAdType = item;
                        continue;
                    } else {
                        endRate += item.rate;
                        LogUtil.d("startRate:" + startRate);
                        LogUtil.d("endRate:" + endRate);
                        LogUtil.d("adTypeRate:" + item.rate);
                        LogUtil.d("random:" + random);
                        if (random >= startRate && random <= endRate) {
                            showAdType = item;
                            break;
                        } else {
                            startRate += item.rate;
                        }
                    }
                }

                if (showAdType == null) {
                    showAdType = adTypes.get(0);
                }
                return showAdType;
            }

            // Reached only when round robin is off and the list holds exactly one type.
            return adTypes.get(0);

        } else {
            LogUtil.i(MSG_NO_ADTYPE);
            if (listener != null) {
                listener.onError(CODE_NO_ADTYPE, MSG_NO_ADTYPE);
            }
            return null;
        }
    }

    /**
     * @return 点位
     */
    private AdvertSet selectAdvertSet(Context context, Advertiser advertiser) {
        // The index is one stored value shared by every slot and advertiser. With 3 sets, a stored
        // 0 shows set 0 and saves 1, a stored 2 shows set 2 and saves 0, and a stored 7 is clamped
        // to 2 and saves 0.
        int index = AdPositionStore.getAdvertSetIndex(context);
        List<AdvertSet> advertSets = advertiser.advertSet;
        int count = advertSets.size();
        if (count - 1 > index) {
            AdPositionStore.saveAdvertSetIndex(context, index + 1);
        } else if (count - 1 == index) {
            AdPositionStore.saveAdvertSetIndex(context, 0);
        } else {
            index = count - 1;
            AdPositionStore.saveAdvertSetIndex(context, 0);
        }
        return advertSets.get(index);
    }

    /** 从 1 - 100 随机一个生成 */
    private int randomPercent() {
        // nextInt(100) yields 0 to 99, so the draw is 1 to 100, inclusive at both ends.
        return 1 + new Random().nextInt(100);
    }

    /**
     * 判断网络定义
     *
     * @param context 这里需要传入 上下文
     * @return 是否有网络
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager =
                (ConnectivityManager)
                    context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                // 没有处于已连接状态的网络 则代表没有网络
                NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
                if (networkInfo.length > 0) {
                    for (NetworkInfo info : networkInfo) {
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return false;
        }
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    private String resolveAdSlot(String formSlotIDs) {
        return null;
    }

}

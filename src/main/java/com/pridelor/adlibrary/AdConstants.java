/*
 * Shared string constants for the ad library: intent-extra and event keys, codes held as text, ad
 * slot names with numbered variants, advertiser and ad-format names, and display-mode values.
 * Every field of an interface is implicitly public, static and final, so any class can read these
 * values without implementing the interface.
 */
package com.pridelor.adlibrary;

public interface AdConstants {

  String NAME = "QNet";
  /**
   * Keys for intent extras that carry the advertiser name, slot id and ad type name between
   * components.
   */
  String EXTRA_ADVERTISE_NAME = "extra_advertise_name";
  String EXTRA_ADSLOT_ID = "extra_adslot_id";
  String EXTRA_ADTYPE_NAME = "extra_adtype_name";

  /**
   * Field names used for the slot id, advertiser and ad type when an event is recorded.
   */
  String EVENT_TYPE = "eventType";
  String AD_SLOT_ID_KEY = "adSlotId";
  String ADVERTISER_KEY = "advertiser";
  String AD_TYPE_KEY = "adType";

  /**
   * These codes are String values, so compare them with equals() and not as numbers.
   */
  String CODE_40001 = "40001";
  String CODE_40002 = "40002";
  String CODE_20001 = "20001";

  String CODE_20002 = "20002";


  String CODE_30005 = "30005";

  String CODE_30002 = "30002";
  String CODE_30001 = "30001";
  String CODE_30003 = "30003";

  String CODE_30004 = "30004";



  /**
   * Slot base names with numbered variants. AdSlotLoader.buildSlotId appends "_0" plus the digit
   * for numbers 0 to 9, so "splash" with 1 becomes "splash_01", which matches SPLASH_01.
   */
  String SPLASH_01 = "splash_01";
  String SPLASH = "splash";
  String SPLASH_02 = "splash_02";
  String SPLASH_03 = "splash_03";


  String REWARD_VIDEO_01 = "reward_video_01";
  String REWARD_VIDEO = "reward_video";
  String REWARD_VIDEO_02 = "reward_video_02";
  String REWARD_VIDEO_03 = "reward_video_03";

  String FULLSCREEN_VIDEO_02 = "fullscreen_video_02";
  String FULLSCREEN_VIDEO_03 = "fullscreen_video_03";

  String BANNER = "banner";
  String BANNER_03 = "banner_03";
  String BANNER_02 = "banner_02";


  String NATIVE = "native";


  String NATIVE_EXPRESS = "native_express";
  String NATIVE_EXPRESS_03 = "native_express_03";
  String NATIVE_EXPRESS_01 = "native_express_01";
  String NATIVE_EXPRESS_02 = "native_express_02";

  String NATIVE_UNIFIED = "native_unified";
  String NATIVE_UNIFIED_02 = "native_unified_02";
  String NATIVE_UNIFIED_01 = "native_unified_01";
  String NATIVE_UNIFIED_03 = "native_unified_03";

  String ENVELOPE = "envelope";
  String ENVELOPE_02 = "envelope_02";
  String ENVELOPE_01 = "envelope_01";
  String ENVELOPE_03 = "envelope_03";

  String ENVELOPE_FULLSCREEN = "envelope_fullscreen";
  String ENVELOPE_FULLSCREEN_03 = "envelope_fullscreen_03";
  String ENVELOPE_FULLSCREEN_01 = "envelope_fullscreen_01";

  String PUSH_01 = "push_01";
  /**
   * PUSH_01_ALIAS holds the same text as PUSH_01, so both constants compare equal.
   */
  String PUSH_01_ALIAS = "push_01";
  String PUSH_03 = "push_03";
  String PUSH_02 = "push_02";

  /**
   * Names used for advertisers and ad formats. QNET_LOWER is the lower-case form of NAME.
   */
  String DEFAULT = "default";
  String QNET_LOWER = "qnet";
  String IMAGE_TEXT = "image_text";
  String BYTE_DANCE = "byte_dance";
  String CODE_18 = "18";
  String TENCENT_YOU_LIANG_HUI = "tencent_you_liang_hui";
  String ADINALL = "adinall";
  String VIDEO_IMAGE_MIX = "video_image_mix";
  String GENERAL_VIDEO = "general_video";
  String WEB = "web";
  String E_COMMERCE = "e_commerce";


  /**
   * Display-mode values. AdSlotLoader compares advShowType against the literal "waterfallFlow",
   * which equals WATERFALL_FLOW.
   */
  String PROPORTION_FLOW = "proportionFlow";

  String INCENTIVE_VIDEO= "incentive_video";


  String WATERFALL_FLOW="waterfallFlow";



  /**
   * AdSlotLoader tests slot ids with contains(FULLSCREEN_VIDEO), so every numbered variant, such
   * as "fullscreen_video_01", also selects the waterfall path.
   */
  String ENVELOPE_FULLSCREEN_02 = "envelope_fullscreen_02";

  String BANNER_01 = "banner_01";
  String FULLSCREEN_VIDEO = "fullscreen_video";
  String FULLSCREEN_VIDEO_01 = "fullscreen_video_01";

}

/*
 * Copies selected app preferences into one JSON document and back again, so they can be saved to a
 * file and restored later. Six static key lists, filled once in the static initializer, each pair
 * a key with a type tag and are matched to one store in PreferenceStores. prefsToJson reads those
 * keys out of a store into a JSON section, and jsonToPrefs writes a section back into a store.
 * createBackupBytes assembles the sections plus optional account and version data, and
 * backupToFile writes those bytes to a file. restoreFromFile parses such a file and hands it to
 * restoreFromJson, which reapplies each section, may start an account sign-in, and records the
 * backed-up version in restoredVersion.
 */
package app.drawing.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.tools.PLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.sync.TypedHolder;
import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

public abstract class SmartSwitchBackup {
    /**
     * Keys for PreferenceStores.preferences; createBackupBytes and restoreFromJson match the next
     * five lists in the same way to searchHistory, settingPreferences, notice, bundleArrayList and
     * brushInfo, so a key added to the wrong list is read from and written to the wrong store.
     */
    public static final ArrayList defaultPrefKeys;
    public static final ArrayList searchHistoryPrefKeys;
    public static final ArrayList settingPrefKeys;
    public static final ArrayList noticePrefKeys;
    public static final ArrayList bundlePrefKeys;
    public static final ArrayList brushInfoPrefKeys;
    /**
     * Version string read from the last restored backup; restoreFromFile resets it to an empty
     * string first, so it stays empty when the file cannot be read or parsed or the backup has no
     * version section.
     */
    public static String restoredVersion;

    // Each entry pairs a preference key with the type it is stored as.
    static {
        // The lists are created here, so the clear() calls below run on lists that are already
        // empty, and each list ends up holding just the pairs added in this block, in order.
        defaultPrefKeys = new ArrayList();
        searchHistoryPrefKeys = new ArrayList();
        settingPrefKeys = new ArrayList();
        noticePrefKeys = new ArrayList();
        bundlePrefKeys = new ArrayList();
        brushInfoPrefKeys = new ArrayList();
        restoredVersion = "";
        defaultPrefKeys.clear();
        // The tag must be spelled exactly as BOOLEAN, FLOAT, INT, LONG, STRING or STRING_SET; any
        // other tag silently leaves the key out of both backup and restore.
        defaultPrefKeys.add(new Pair("KEY_BRUSH_LAYOUT_PEN_ALIGN", "INT"));
        defaultPrefKeys.add(new Pair("KEY_BRUSH_LAYOUT_COLOR_ALIGN", "INT"));
        defaultPrefKeys.add(new Pair("KEY_SELECTION_TYPE", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_BRUSH_CATEGORY", "STRING"));
        defaultPrefKeys.add(new Pair("key_last_used_color_settings_tab", "INT"));
        defaultPrefKeys.add(new Pair("key_color_settings_selected_color", "INT"));
        defaultPrefKeys.add(new Pair("key_color_history", "STRING"));
        defaultPrefKeys.add(new Pair("KEY_REMEMBERED_COLOR", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_CANVAS_OPTION", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_CANVAS_WIDTH", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_CANVAS_HEIGHT", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_CANVAS_CUSTOM_WIDTH", "INT"));
        defaultPrefKeys.add(new Pair("KEY_LAST_USED_CANVAS_CUSTOM_HEIGHT", "INT"));
        // Each recent color is split into separate h, s and v float keys, nine palette entries and
        // six picker entries. Every key is copied on its own, so a backup that lacks one component
        // still restores the other two.
        defaultPrefKeys.add(new Pair("key_palette_recent_color1_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color1_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color1_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color2_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color2_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color2_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color3_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color3_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color3_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color4_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color4_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color4_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color5_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color5_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color5_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color6_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color6_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color6_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color7_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color7_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color7_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color8_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color8_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color8_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color9_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color9_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_palette_recent_color9_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color1_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color1_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color1_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color2_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color2_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color2_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color3_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color3_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color3_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color4_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color4_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color4_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color5_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color5_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color5_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color6_h", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color6_s", "FLOAT"));
        defaultPrefKeys.add(new Pair("key_picker_recent_color6_v", "FLOAT"));
        defaultPrefKeys.add(new Pair("KEY_HAVE_FOUNTAIN_PEN_BEEN_SET_AS_DEFAULT_PEN_BEFORE", "BOOLEAN"));
        defaultPrefKeys.add(new Pair("key_pen_info_selected_pen_index", "INT"));
        defaultPrefKeys.add(new Pair("key_pen_info_previous_pen_index", "INT"));
        defaultPrefKeys.add(new Pair("key_pen_info_water_color_brush", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_oil_brush", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_brush_pen", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_pencil", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_colored_pencil", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_smudge", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_air_brush_pen", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_marker", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_crayon", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_fountain_pen", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_oblique_pen", "STRING"));
        defaultPrefKeys.add(new Pair("key_pen_info_eraser", "STRING"));
        defaultPrefKeys.add(new Pair("key_app_rating_meet_the_conditions", "BOOLEAN"));
        defaultPrefKeys.add(new Pair("key_app_rating_need_to_show", "BOOLEAN"));
        // This is the only LONG entry in any list, so it is the one key that goes through the LONG
        // branches, which read and write holder.primary directly instead of using a TypedHolder
        // method.
        defaultPrefKeys.add(new Pair("key_app_rating_last_showing_time", "LONG"));
        defaultPrefKeys.add(new Pair("key_app_rating_request_completed", "BOOLEAN"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_start_coloring", "INT"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_start_drawing", "INT"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_post_artwork", "INT"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_comments", "INT"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_favorites", "INT"));
        defaultPrefKeys.add(new Pair("key_app_rating_action_count_of_reposts", "INT"));
        defaultPrefKeys.add(new Pair("key_show_tips_when_first_run_pro_drawing", "BOOLEAN"));
        defaultPrefKeys.add(new Pair("KEY_IS_SHOW_TEST_YOUR_BRUSH_HERE", "BOOLEAN"));
        defaultPrefKeys.add(new Pair("KEY_IS_NOTIFICATION_PERMISSION_CHECKED", "BOOLEAN"));
        searchHistoryPrefKeys.clear();
        // A single-key list still gets its own section, so its value is written back to the
        // searchHistory store and not to the default one.
        searchHistoryPrefKeys.add(new Pair("key_search_history", "STRING"));
        settingPrefKeys.clear();
        settingPrefKeys.add(new Pair("key_show_recent_searches", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_auto_play_live_drawing", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_finger_drawing", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_rotate_canvas", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_showing_brush_on_pointer", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_gesture", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_setting_tap_and_hold", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_setting_tap_with_two_fingers", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_setting_tap_with_three_fingers", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_value_tap_and_hold", "INT"));
        settingPrefKeys.add(new Pair("key_value_tap_with_two_fingers", "INT"));
        settingPrefKeys.add(new Pair("key_value_tap_with_three_fingers", "INT"));
        settingPrefKeys.add(new Pair("key_brush_options", "BOOLEAN"));
        settingPrefKeys.add(new Pair("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_VERTICAL", "BOOLEAN"));
        settingPrefKeys.add(new Pair("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_HORIZONTAL", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_auto_fix_shapes", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_coloring_settings_save_in_gallery", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_brush_remembers_color", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_palm_rejection_settings", "BOOLEAN"));
        settingPrefKeys.add(new Pair("key_settings_smart_coloring", "BOOLEAN"));
        settingPrefKeys.add(new Pair("live_drawing_auto_pen_settings", "BOOLEAN"));
        settingPrefKeys.add(new Pair("live_drawing_auto_stop_settings", "BOOLEAN"));
        // A STRING_SET value travels as a JSON array and comes back as a HashSet, so the order of
        // elements inside the set is not kept.
        settingPrefKeys.add(new Pair("drawing_coloring_color_palette_list", "STRING_SET"));
        settingPrefKeys.add(new Pair("key_smart_coloring_switch", "BOOLEAN"));
        settingPrefKeys.add(new Pair("drawing_palm_rejection_popup_shown", "BOOLEAN"));
        settingPrefKeys.add(new Pair("IS_SUB_DISPLAY_POPUP_NEEDED", "BOOLEAN"));
        settingPrefKeys.add(new Pair("IS_SPEN_SETTING_TIP_NEEDED", "BOOLEAN"));
        settingPrefKeys.add(new Pair("IS_LIVE_DRAWING_LAYER_TIP_NEEDED", "BOOLEAN"));
        settingPrefKeys.add(new Pair("IS_AUTO_PEN_SETTING_TIP_NEEDED", "BOOLEAN"));
        settingPrefKeys.add(new Pair("KEY_IS_DRAW_ALONG_TIP_NEEDED", "BOOLEAN"));
        settingPrefKeys.add(new Pair("KEY_IS_CLIPBOARD_TIP_NEEDED", "BOOLEAN"));
        noticePrefKeys.clear();
        noticePrefKeys.add(new Pair("key_latest_checked_notice_id", "STRING"));
        noticePrefKeys.add(new Pair("key_checked_new_notice_id_set", "STRING_SET"));
        bundlePrefKeys.clear();
        bundlePrefKeys.add(new Pair("key_selected_palette_items_list", "STRING"));
        brushInfoPrefKeys.clear();
        brushInfoPrefKeys.add(new Pair("ERASER_BRUSH_SIZE", "INT"));
        brushInfoPrefKeys.add(new Pair("ERASER_BRUSH_OPACITY", "INT"));
        brushInfoPrefKeys.add(new Pair("SMUDGE_BRUSH_SIZE", "INT"));
        brushInfoPrefKeys.add(new Pair("SMUDGE_BRUSH_OPACITY", "INT"));
        brushInfoPrefKeys.add(new Pair("FILL_TOLERANCE_RANGE", "INT"));
    }

    /**
     * Builds one JSON section from a store. For every listed key present in holder, it puts the
     * stored value under the same key: booleans, numbers and strings as JSON scalars, string sets
     * as JSON arrays. Keys missing from the store are left out rather than written with a default,
     * and a failure on one key is logged and skipped, so the rest still go in. For example, a
     * store holding only KEY_SELECTION_TYPE = 2 gives {"KEY_SELECTION_TYPE":2} for
     * defaultPrefKeys.
     */
    public static JSONObject prefsToJson(ArrayList keys, TypedHolder holder) {
        JSONObject json = new JSONObject();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            String type = (String) pair.second;
            // getClass() on a null tag throws NullPointerException here, outside the per-key try
            // blocks, so it propagates out of prefsToJson to the caller.
            type.getClass();
            // 65535 matches no case in the second switch, so an entry whose tag is not one of the
            // six names falls through both switches and is skipped.
            int typeIndex = 65535;
            switch (type) {
                case "BOOLEAN":
                    typeIndex = 0;
                    break;
                case "FLOAT":
                    typeIndex = 1;
                    break;
                case "INT":
                    typeIndex = 2;
                    break;
                case "LONG":
                    typeIndex = 3;
                    break;
                case "STRING":
                    typeIndex = 4;
                    break;
                case "STRING_SET":
                    typeIndex = 5;
                    break;
            }
            switch (typeIndex) {
                case 0:
                    String booleanKey = (String) pair.first;
                    try {
                        // Checking contains first means a getter's default is never put into the
                        // JSON. A key that was never set is absent from the backup, and a restore
                        // leaves the target store's value for it alone.
                        if (holder.contains(booleanKey)) {
                            json.put(booleanKey, holder.getBoolean(booleanKey, false));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        // Any exception from reading or putting this key is logged with the key
                        // name, and only this key is dropped; the loop goes on with the next pair.
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putBooleanToJson() error, key : " + booleanKey + ", e : " + e.getMessage());
                        break;
                    }
                case 1:
                    String floatKey = (String) pair.first;
                    try {
                        if (holder.contains(floatKey)) {
                            // The float is widened to double for JSONObject.put, which throws
                            // JSONException for NaN or infinite values, so such a value lands in
                            // the catch below and is not backed up.
                            json.put(floatKey, holder.getFloat(floatKey));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putFloatToJson() error, key : " + floatKey + ", e : " + e.getMessage());
                        break;
                    }
                case 2:
                    String intKey = (String) pair.first;
                    try {
                        if (holder.contains(intKey)) {
                            json.put(intKey, holder.getInt(intKey, -1));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putIntToJson() error, key : " + intKey + ", e : " + e.getMessage());
                        break;
                    }
                case 3:
                    String longKey = (String) pair.first;
                    try {
                        if (holder.contains(longKey)) {
                            // The long is read straight from holder.primary cast to
                            // SharedPreferences; if primary is not one, the ClassCastException is
                            // caught below and only this key is skipped.
                            json.put(longKey, ((SharedPreferences) holder.primary).getLong(longKey, -1L));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putLongToJson() error, key : " + longKey + ", e : " + e.getMessage());
                        break;
                    }
                case 4:
                    String stringKey = (String) pair.first;
                    try {
                        if (holder.contains(stringKey)) {
                            json.put(stringKey, holder.getString(stringKey));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putStringToJson() error, key : " + stringKey + ", e : " + e.getMessage());
                        break;
                    }
                case 5:
                    String stringSetKey = (String) pair.first;
                    try {
                        if (!holder.contains(stringSetKey)) {
                            break;
                        } else {
                            // An empty HashSet is the default, and a null result is still checked
                            // below and leaves the key out. A stored set with no elements becomes
                            // an empty JSON array, not a missing key.
                            Set<String> stringSet = ((SharedPreferences) holder.primary).getStringSet(stringSetKey, new HashSet());
                            if (stringSet == null) {
                                break;
                            } else {
                                JSONArray array = new JSONArray();
                                Iterator<String> setIterator = stringSet.iterator();
                                while (setIterator.hasNext()) {
                                    array.put(setIterator.next());
                                }
                                json.put(stringSetKey, array);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putStringSetToJson() error, key : " + stringSetKey + ", e : " + e.getMessage());
                        break;
                    }
            }
        }
        // The result can be an empty object when none of the keys is set; createBackupBytes still
        // stores it as a section.
        return json;
    }

    /** Collects the backed-up preferences, account and version info as JSON bytes, or null on failure. */
    public static byte[] createBackupBytes(Context context) {
        // Both are declared outside the try so that a failed build can be detected after it,
        // through a null backup.
        JSONObject backup;
        JSONObject accountJson;
        try {
            // The stores must be initialized before any PreferenceStores field below is read;
            // restoreFromJson does the same before writing.
            PreferenceStores.init(context);
            // Each section is built on its own, and prefsToJson handles failures per key, so a bad
            // preference drops only that key, not its section or the whole backup.
            JSONObject defaultJson = prefsToJson(defaultPrefKeys, PreferenceStores.preferences);
            JSONObject searchHistoryJson = prefsToJson(searchHistoryPrefKeys, PreferenceStores.searchHistory);
            JSONObject settingJson = prefsToJson(settingPrefKeys, PreferenceStores.settingPreferences);
            JSONObject noticeJson = prefsToJson(noticePrefKeys, PreferenceStores.notice);
            JSONObject bundleJson = prefsToJson(bundlePrefKeys, PreferenceStores.bundleArrayList);
            JSONObject brushInfoJson = prefsToJson(brushInfoPrefKeys, PreferenceStores.brushInfo);
            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(context);
            // Account data is added only when an account is signed in and its type equals the
            // AccountType constant checked here; otherwise the backup has no account section and
            // restoreFromJson skips its sign-in handling.
            if (ssoAccountManager.hasAccount() && AccountType.SAMSUNG_ACCOUNT.equals(ssoAccountManager.getAccountType())) {
                try {
                    accountJson = new JSONObject();
                    // The value of m_2.P(context) is stored as the account email; restoreFromJson
                    // later compares it with the same call made at restore time.
                    accountJson.put("KEY_SAMSUNG_EMAIL", m_2.P(context));
                } catch (JSONException e) {
                    PenLog.logError("t2.g", PLog.LogCategory.COMMON, "creating json of samsung account failed");
                    // A failure while building the account section drops only that section; the
                    // rest of the backup is still produced.
                    accountJson = null;
                }
            } else {
                accountJson = null;
            }
            JSONObject etcJson = new JSONObject();
            try {
                // If storing the version fails, the error is logged and an empty etc section is
                // still added, so a later restore sets restoredVersion to an empty string.
                etcJson.put("KEY_VERSION", m_2.n0(context));
            } catch (JSONException e) {
                PenLog.logError("t2.g", PLog.LogCategory.COMMON, "creating json of etc failed");
            }
            // The top-level object has one member per section, for example
            // {"KEY_DEFAULT":{...},"KEY_SEARCH_HISTORY":{...},...,"KEY_ETC":{"KEY_VERSION":...}}.
            // These section names must match the ones restoreFromJson looks up.
            backup = new JSONObject();
            backup.put("KEY_DEFAULT", defaultJson);
            backup.put("KEY_SEARCH_HISTORY", searchHistoryJson);
            backup.put("KEY_SETTING", settingJson);
            backup.put("KEY_NOTICE", noticeJson);
            backup.put("KEY_BUNDLE_ARRAY_LIST", bundleJson);
            backup.put("KEY_BRUSH_INFO", brushInfoJson);
            // The account member is written only when it was built, and restoreFromJson reads its
            // absence as no account to restore.
            if (accountJson != null) {
                backup.put("KEY_SAMSUNG_ACCOUNT", accountJson);
            }
            backup.put("KEY_ETC", etcJson);
        } catch (JSONException e) {
            // Any JSONException while assembling the top-level object makes the whole result null,
            // and backupToFile then writes nothing and returns false.
            PenLog.logDebug("t2.g", PLog.LogCategory.COMMON, "creating json of smart switch failed");
            backup = null;
        }
        if (backup == null) {
            return null;
        }
        // getBytes() without arguments encodes with the platform default charset; restoreFromFile
        // reads the file back through m_2.j0.
        return backup.toString().getBytes();
    }

    /**
     * Each section is written to its store only when it is present and is a JSON object, so a
     * partial backup restores what it has and leaves the other stores untouched. Account handling
     * follows the preferences, and the version is recorded last.
     */
    public static void restoreFromJson(JSONObject backup, Context context) {
        // optJSONObject yields null for a missing member or one that is not an object, and the
        // null checks below treat either case as an absent section instead of failing.
        JSONObject defaultJson = backup.optJSONObject("KEY_DEFAULT");
        JSONObject searchHistoryJson = backup.optJSONObject("KEY_SEARCH_HISTORY");
        JSONObject settingJson = backup.optJSONObject("KEY_SETTING");
        JSONObject noticeJson = backup.optJSONObject("KEY_NOTICE");
        JSONObject bundleJson = backup.optJSONObject("KEY_BUNDLE_ARRAY_LIST");
        JSONObject brushInfoJson = backup.optJSONObject("KEY_BRUSH_INFO");
        JSONObject accountJson = backup.optJSONObject("KEY_SAMSUNG_ACCOUNT");
        JSONObject etcJson = backup.optJSONObject("KEY_ETC");
        // This runs after the sections are read and before any store is written, because
        // jsonToPrefs writes through the PreferenceStores fields.
        PreferenceStores.init(context);
        if (defaultJson != null) {
            jsonToPrefs(defaultJson, defaultPrefKeys, PreferenceStores.preferences);
        }
        if (searchHistoryJson != null) {
            jsonToPrefs(searchHistoryJson, searchHistoryPrefKeys, PreferenceStores.searchHistory);
        }
        if (settingJson != null) {
            jsonToPrefs(settingJson, settingPrefKeys, PreferenceStores.settingPreferences);
        }
        if (noticeJson != null) {
            jsonToPrefs(noticeJson, noticePrefKeys, PreferenceStores.notice);
        }
        if (bundleJson != null) {
            jsonToPrefs(bundleJson, bundlePrefKeys, PreferenceStores.bundleArrayList);
        }
        if (brushInfoJson != null) {
            jsonToPrefs(brushInfoJson, brushInfoPrefKeys, PreferenceStores.brushInfo);
        }
        // Account handling runs only when the backup carried an account section and no account is
        // signed in now; with an existing account, nothing in this block changes.
        if (accountJson != null) {
            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(context);
            if (!ssoAccountManager.hasAccount()) {
                // When m_2.s0() returns false, no sign-in is tried and the must-sign-in flag is
                // set directly; SignInRequiredListener sets the same flag when a token request
                // fails.
                if (!m_2.s0()) {
                    PreferenceStores.accountPreferences.putBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", true);
                } else {
                    // Signs in again only when the device account matches the backed-up one.
                    try {
                        String samsungEmail = m_2.P(context);
                        // getString throws JSONException when the backed-up email is missing; the
                        // catch below logs it, and no sign-in is attempted.
                        String backedUpEmail = accountJson.getString("KEY_SAMSUNG_EMAIL");
                        // A null email from m_2.P, or one that differs from the backed-up value,
                        // skips the sign-in and sets no flag either.
                        if (samsungEmail != null && samsungEmail.equals(backedUpEmail)) {
                            ssoAccountManager.provider = AppUtils.createAccountSession(ssoAccountManager, AccountType.SAMSUNG_ACCOUNT);
                            // The outcome arrives through SignInRequiredListener, which sets the
                            // must-sign-in flag only on a FAIL status, so a successful request
                            // leaves the flag as it was.
                            ssoAccountManager.requestNewAccessToken(new SignInRequiredListener());
                        }
                    } catch (JSONException e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "restoreAccount() error, e : " + e.getMessage());
                    }
                }
            }
        }
        if (etcJson != null) {
            // optString returns an empty string when the etc section has no version member, so
            // restoredVersion is empty in that case too.
            restoredVersion = etcJson.optString("KEY_VERSION");
        }
    }

    /**
     * Reads a backup file, parses it as one JSON object and applies it, returning true once
     * restoreFromJson has finished. A missing or unreadable file, or text that is not a JSON
     * object, returns false with nothing applied, because parsing happens before any store is
     * touched. Other exceptions propagate after the stream is closed.
     */
    public static boolean restoreFromFile(Context context, String path) {
        // This is cleared first so that a restore which fails or carries no version does not leave
        // the value from an earlier call.
        restoredVersion = "";
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            try {
                String readStreamAsString = m_2.j0(fileInputStream);
                restoreFromJson(new JSONObject(readStreamAsString), context);
                fileInputStream.close();
                return true;
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /**
     * Does the reverse of prefsToJson: for every listed key that the JSON section has, it writes
     * the value into holder with the setter for its tag. Keys absent from the JSON are neither
     * removed nor reset in the store, and a value of the wrong JSON type is logged and skipped for
     * that key only. For example, {"key_gesture":true} applied with settingPrefKeys sets only
     * key_gesture in the settings store.
     */
    public static void jsonToPrefs(JSONObject json, ArrayList keys, TypedHolder holder) {
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            String type = (String) pair.second;
            // As in prefsToJson, a null tag throws here, outside the per-key try blocks, and
            // propagates out of jsonToPrefs.
            type.getClass();
            int typeIndex = 65535;
            switch (type) {
                case "BOOLEAN":
                    typeIndex = 0;
                    break;
                case "FLOAT":
                    typeIndex = 1;
                    break;
                case "INT":
                    typeIndex = 2;
                    break;
                case "LONG":
                    typeIndex = 3;
                    break;
                case "STRING":
                    typeIndex = 4;
                    break;
                case "STRING_SET":
                    typeIndex = 5;
                    break;
            }
            switch (typeIndex) {
                case 0:
                    String booleanKey = (String) pair.first;
                    try {
                        // has is checked first, so members missing from the backup keep whatever
                        // value the store already holds.
                        if (json.has(booleanKey)) {
                            // getBoolean also accepts the strings "true" and "false" in any letter
                            // case; any other value throws JSONException, and the catch below logs
                            // it.
                            holder.putBoolean(booleanKey, json.getBoolean(booleanKey));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putBooleanToPref() error, key : " + booleanKey + ", e : " + e.getMessage());
                        break;
                    }
                case 1:
                    String floatKey = (String) pair.first;
                    try {
                        if (json.has(floatKey)) {
                            // The number comes back as a double and is narrowed to float, so a
                            // float written by prefsToJson round-trips exactly: 0.1f appears as
                            // 0.10000000149011612 in the JSON and casts back to 0.1f.
                            holder.putFloat(floatKey, (float) json.getDouble(floatKey));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putFloatToPref() error, key : " + floatKey + ", e : " + e.getMessage());
                        break;
                    }
                case 2:
                    String intKey = (String) pair.first;
                    try {
                        if (json.has(intKey)) {
                            // putInt takes the value before the key, unlike the other put methods
                            // here.
                            holder.putInt(json.getInt(intKey), intKey);
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putIntToPref() error, key : " + intKey + ", e : " + e.getMessage());
                        break;
                    }
                case 3:
                    String longKey = (String) pair.first;
                    try {
                        if (json.has(longKey)) {
                            // The value goes through an editor on holder.primary and is saved with
                            // apply(), which writes to disk asynchronously; a ClassCastException
                            // from a primary of another type is caught below.
                            long value = json.getLong(longKey);
                            ((SharedPreferences) holder.primary).edit().putLong(longKey, value).apply();
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putLongToPref() error, key : " + longKey + ", e : " + e.getMessage());
                        break;
                    }
                case 4:
                    String stringKey = (String) pair.first;
                    try {
                        if (json.has(stringKey)) {
                            holder.putString(stringKey, json.getString(stringKey));
                            break;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putStringToPref() error, key : " + stringKey + ", e : " + e.getMessage());
                        break;
                    }
                case 5:
                    String stringSetKey = (String) pair.first;
                    try {
                        if (!json.has(stringSetKey)) {
                            break;
                        } else {
                            // getJSONArray throws when the member is not an array, so a malformed
                            // set is logged and skipped rather than stored as an empty set.
                            JSONArray array = json.getJSONArray(stringSetKey);
                            HashSet set = new HashSet();
                            for (int i = 0; i < array.length(); i++) {
                                // Duplicate elements in the JSON array collapse into one entry of
                                // the HashSet.
                                set.add(array.getString(i));
                            }
                            // An empty JSON array reaches this point as an empty set and is stored
                            // as such.
                            holder.putStringSet(stringSetKey, set);
                            break;
                        }
                    } catch (Exception e) {
                        PenLog.logError("t2.g", PLog.LogCategory.COMMON, "putStringSetToPref() error, key : " + stringSetKey + ", e : " + e.getMessage());
                        break;
                    }
            }
        }
    }

    /**
     * Writes the bytes from createBackupBytes to path. It returns false when the backup could not
     * be built or the file could not be opened, written or closed. FileOutputStream creates the
     * file or truncates an existing one.
     */
    public static boolean backupToFile(Context context, String path) {
        byte[] bytes = createBackupBytes(context);
        if (bytes == null) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            try {
                fileOutputStream.write(bytes);
                fileOutputStream.close();
                return true;
            } catch (Throwable error) {
                try {
                    fileOutputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (IOException e) {
            return false;
        }
    }
}

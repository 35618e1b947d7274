/*
 * Sends analytics events to DataSdk using named constants and small segment maps, and also
 * forwards login failures to ErrorReporter. Each report method returns silently when the Context
 * is null. Otherwise it builds a fresh HashMap of one or two attributes and calls
 * trackEventWithSegments, so calls keep no state between them. reportLoginFailure is static; the
 * rest are instance methods reached through getInstance, which returns a lazily created singleton.
 */
package com.pridelor.login.stats;

import android.content.Context;

import com.pridelor.data.DataSdk;
import com.pridelor.login.exceptions.KeyLoginException;
import com.pridelor.qlog.report.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
    private static final String logTag = "O00000o";

    /**
     * Only some of these names are sent by methods below; the rest can be passed as the event name
     * to reportCustomEvent or reportEventWithOrigin.
     */
    public static String bannerClickEvent = "banner_click";
    public static String bannerValidEvent = "banner_valid";
    public static String videoEditEvent = "video_edit";
    public static String settingItemClickEvent = "setting_item_click";
    public static String videoEditTypeEvent = "video_edit_type";
    public static String videoEditSaveEvent = "video_edit_save";
    public static String imageEditEvent = "image_edit";
    public static String imageEditTypeEvent = "image_edit_type";
    public static String recordStartEvent = "record_start_event";

    public static String shareTypeEvent = "share_type";
    public static String recordEndEvent = "record_end_event";
    public static String toolOperationEvent = "tool_operation";
    public static String realRecordStartEvent = "real_record_start";
    public static String recordConstraintNotificationEvent = "record_constraint_notification";
    public static String captureClickEvent = "capture_click";
    public static String defaultNotificationPermissionEvent = "default_notification_permission";
    public static String skipTaobaoEvent = "skip_taobao";
    public static String recordingErrorEvent = "recording_error";
    public static String realRecordEndEvent = "real_record_end";
    /**
     * Event name under which reportLoginFailure tracks each failure, with the reason as its only
     * segment.
     */
    public static String oneKeyLoginFailCount = "一键登录失败次数";




    /**
     * 将构造函数设置为私有，防止外部直接实例化
     */
    private AnalyticsTracker() {

    }

    private static class SingletonHolder {
        private static AnalyticsTracker instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Two sinks per call: the analytics event with the reason as a segment, then a
     * KeyLoginException carrying the same text to ErrorReporter. A null context skips both, so
     * nothing reaches the error report either.
     */
    public static void reportLoginFailure(Context context, String s) {
        if (context == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("失败原因", s);
        DataSdk.trackEventWithSegments(context, oneKeyLoginFailCount, event);

        // 失败日志
        ErrorReporter.report(new KeyLoginException(s));
    }

    /**
     * The only method that sends two segment attributes; for example, ("top", "image") yields
     * banner_click with {bannerPosition=top, bannerType=image}.
     */
    public void reportBannerClick(Context context, String bannerPosition, String bannerType) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("bannerPosition", bannerPosition);
        event.put("bannerType", bannerType);
        DataSdk.trackEventWithSegments(context, bannerClickEvent, event);
    }

    public void reportSettingItemClick(Context context, String type) {
        if (context == null) {
            return;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",type);
        DataSdk.trackEventWithSegments(context,settingItemClickEvent,event);

    }



    /**
     * Tracks a bare event named by the caller, with no segments, via trackEvent rather than
     * trackEventWithSegments.
     */
    public void reportCustomEvent(Context context, String s) {
        if(context == null){
            return ;
        }
        DataSdk.trackEvent(context,s);
    }

    /**
     * The page argument is sent under the editType key, not as a page attribute.
     */
    public void reportImageEditType(Context context, String page){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("editType",page);
        DataSdk.trackEventWithSegments(context,imageEditTypeEvent,event);
    }

    /**
     * The caller supplies the event name, so any constant above or any other string can carry an
     * originType segment.
     */
    public void reportEventWithOrigin(Context context, String eventName, String page){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("originType",page);
        DataSdk.trackEventWithSegments(context,eventName,event);
    }

    /**
     * Uses the key eventType, unlike the type key used by reportSettingItemClick and the methods
     * below.
     */
    public void reportVideoEditType(Context context, String type){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("eventType",type);
        DataSdk.trackEventWithSegments(context,videoEditTypeEvent,event);
    }

    /**
     * This method and the ones below share one shape: the argument goes under the key type, and
     * the method fixes the event name.
     */
    public void reportShareType(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,shareTypeEvent,event);
    }

    public void reportToolOperation(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,toolOperationEvent,event);
    }

    public void reportVideoEditSave(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,videoEditSaveEvent,event);
    }

    public void reportDefaultNotificationPermission(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,defaultNotificationPermissionEvent,event);
    }

    public void reportCaptureClick(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,captureClickEvent,event);
    }

    public void reportSkipTaobao(Context context, String param){
        if(context == null){
            return ;
        }
        HashMap<String, Object> event = new HashMap<>();
        event.put("type",param);
        DataSdk.trackEventWithSegments(context,skipTaobaoEvent,event);
    }

}

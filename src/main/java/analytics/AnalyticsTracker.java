/*
 * Sends analytics to Firebase Analytics: custom events, and screen views whose names come from a
 * key-to-name map read out of the app_tracker XML resource. The map is a shared static HashMap
 * that the first screen call to find it empty fills. Each send method logs a debug line first,
 * then returns early unless ServerType.PRD equals the value from m_2.k0(). Exceptions thrown by
 * the Firebase calls are caught and printed.
 */
package analytics;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import com.privivik.pen.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PenLog;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import raltatia.jvm.internal.m_2;

public abstract class AnalyticsTracker {
    /**
     * Maps the name attribute of each ScreenName element to that element's text. It is a raw type,
     * so values are cast back to String when read, and a later duplicate name overwrites the
     * earlier one.
     */
    public static final HashMap screenNames = new HashMap();

    /**
     * Walks parser events in order. On a ScreenName start tag it reads the name attribute, steps
     * one event, and stores the text only if that event is TEXT. For example, a ScreenName element
     * with name home and text Home maps home to Home, while an empty element stores nothing.
     * Entries are added to the existing map.
     */
    public static void loadScreenNames() {
        XmlResourceParser xmlResourceParser;
        try {
            xmlResourceParser = PenUpApp.instance.getApplicationContext().getResources().getXml(R.xml.app_tracker);
            if (xmlResourceParser == null) {
                if (xmlResourceParser != null) {
                    xmlResourceParser.close();
                }
                return;
            }
            try {
                while (xmlResourceParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (xmlResourceParser.getEventType() == XmlPullParser.START_TAG) {
                        if ("ScreenName".equals(xmlResourceParser.getName())) {
                            String attributeValue = xmlResourceParser.getAttributeValue(null, "name");
                            xmlResourceParser.next();
                            if (xmlResourceParser.getEventType() == XmlPullParser.TEXT) {
                                String text = xmlResourceParser.getText();
                                screenNames.put(attributeValue, text);
                            }
                        }
                    }
                    // This advance runs on every pass, including after the TEXT step, so each
                    // iteration moves forward until END_DOCUMENT ends the loop.
                    xmlResourceParser.next();
                }
            } catch (Throwable error) {
                try {
                    xmlResourceParser.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            xmlResourceParser.close();
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String eventName, String action, String argument) {
        PenLog.logDebug("o2.a", PLog.LogCategory.COMMON, "Send event to GA: " + eventName + " / " + action + " / " + argument);
        if (!AppSettingUtils.ServerType.PRD.equals(m_2.k0())) {
            return;
        }
        // With an argument, action is used as a format string: action Open %s with argument brush
        // becomes Open brush. With a null argument the action is sent unchanged.
        if (argument != null) {
            action = String.format(action, argument);
        }
        // The value paired with the action key adds the event name in brackets, e.g. Open brush
        // [draw].
        Bundle bundle = vellalor.picker3.widget.m_2.d("action", action + " [" + eventName + "]");
        try {
            FirebaseAnalytics.getInstance(PenUpApp.instance.getApplicationContext()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendScreenName(Activity activity, String screenKey) {
        PenLog.logDebug("o2.a", PLog.LogCategory.COMMON, "Send the screen name to GA: " + screenKey);
        if (!AppSettingUtils.ServerType.PRD.equals(m_2.k0())) {
            return;
        }
        HashMap names = screenNames;
        // An empty map triggers a reload on every call, so a resource with no ScreenName entries
        // is parsed each time.
        if (names.isEmpty()) {
            loadScreenNames();
        }
        // An unknown key yields null, and that null is passed on as the screen name.
        String screenName = (String) names.get(screenKey);
        try {
            FirebaseAnalytics.getInstance(PenUpApp.instance.getApplicationContext()).setCurrentScreen(activity, screenName, null);
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            FirebaseAnalytics.getInstance(PenUpApp.instance.getApplicationContext()).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendScreenName, except that the name sent is built from the mapped name
     * together with detail.
     */
    public static void sendScreenNameWithDetail(Activity activity, String screenKey, String detail) {
        PenLog.logDebug("o2.a", PLog.LogCategory.COMMON, "Send the screen name to GA: " + screenKey + " / " + detail);
        if (!AppSettingUtils.ServerType.PRD.equals(m_2.k0())) {
            return;
        }
        HashMap names = screenNames;
        if (names.isEmpty()) {
            loadScreenNames();
        }
        String screenName = android.support.v4.media.a_2.m(new StringBuilder(), (String) names.get(screenKey), detail);
        try {
            FirebaseAnalytics.getInstance(PenUpApp.instance.getApplicationContext()).setCurrentScreen(activity, screenName, null);
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            FirebaseAnalytics.getInstance(PenUpApp.instance.getApplicationContext()).logEvent("screen_view", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds, once at class initialization, a map from XML element name to NlgEntry by reading the
 * nlg_attr resource and keeping only elements whose names start with "PENUP". NlgRequester looks
 * entries up by the text of a string resource, so that text must match an element name here.
 */
package app.gartetix;

import android.content.res.XmlResourceParser;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PenLog;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public abstract class NlgRegistry {

    /**
     * Never null after initialization; after a parse or I/O error it holds whatever was read
     * before the error.
     */
    public static final HashMap entries;

    static {
        HashMap map = new HashMap();
        try {
            XmlResourceParser xml = PenUpApp.instance.getApplicationContext().getResources().getXml(R.xml.nlg_attr);
            if (xml != null) {
                try {
                    for (int next = xml.next(); next != 1; next = xml.next()) {
                        if (next != 2) {
                            continue;
                        }
                        String name = xml.getName();
                        if (name.startsWith("PENUP")) {
                            // A repeated element name replaces the earlier entry.
                            map.put(name, new NlgEntry(xml));
                        }
                    }
                } catch (Throwable th) {
                    try {
                        xml.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
            }
            if (xml != null) {
                xml.close();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        PenLog.logDebug("p2.d", PLog.LogCategory.COMMON, "NLG IDs size = " + map.size());
        entries = map;
    }
}

/*
 * Turns a string resource id into a Welnetix NLG request. The resource text is the key into
 * NlgRegistry, whose entry supplies the NLG id and up to two screen params; optional key/value
 * arguments are then added as result params, and the request is sent in MULTIPLE mode. An id of
 * zero or below, no running rule, an unknown name or a missing resource each return without
 * sending.
 */
package app.gartetix;

import android.content.res.Resources;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.NlgRequestInfo;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.HashMap;

public final class NlgRequester {

    public static volatile NlgRequester instance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static NlgRequester getInstance() {
        if (instance == null) {
            synchronized (NlgRequester.class) {
                if (instance == null) {
                    instance = new NlgRequester();
                }
            }
        }
        return instance;
    }

    public static void requestNlg(int nlgId, Object... params) {
        NlgRequestInfo nlgRequestInfo;
        WelnetixApi.NlgParamMode nlgParamMode = WelnetixApi.NlgParamMode.MULTIPLE;
        // An id of zero or below does nothing, not even a log.
        if (nlgId > 0) {
            WelnetixApi welnetixApi = WelnetixApi.getInstance();
            // Nothing is requested outside a running rule; the resource text is logged instead.
            if (!welnetixApi.isRuleRunning()) {
                PenLog.logError("p2.b", PLog.LogCategory.COMMON, String.format("requestNlg() Rule is not runnging, nlgId[%s]", PenUpApp.instance.getApplicationContext().getResources().getString(nlgId)));
                return;
            }
            HashMap registry = NlgRegistry.entries;
            if (nlgId <= 0) {
                PenLog.logError("p2.d", PLog.LogCategory.COMMON, String.format("getNlgRequestInfo() - nlgId is error[%s]", Integer.valueOf(nlgId)));
                nlgRequestInfo = null;
            } else {
                try {
                    // The string's text, not its numeric id, is the registry key, so it must equal
                    // an element name from nlg_attr or the request is dropped.
                    String nlgName = PenUpApp.instance.getApplicationContext().getString(nlgId);
                    HashMap entries = NlgRegistry.entries;
                    NlgEntry nlgEntry = (NlgEntry) entries.get(nlgName);
                    if (nlgEntry != null) {
                        ArrayList arrayList = nlgEntry.values;
                        NlgRequestInfo newRequestInfo = new NlgRequestInfo(nlgEntry.nlgId);
                        // Values 0 to 2 form the first screen param and values 3 to 5 the second;
                        // any further values are ignored.
                        if (arrayList.size() > 0) {
                            newRequestInfo.addScreenParam((String) arrayList.get(0), (String) arrayList.get(1), (String) arrayList.get(2));
                        }
                        if (arrayList.size() > 3) {
                            newRequestInfo.addScreenParam((String) arrayList.get(3), (String) arrayList.get(4), (String) arrayList.get(5));
                        }
                        nlgRequestInfo = newRequestInfo;
                    } else {
                        nlgRequestInfo = null;
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    nlgRequestInfo = null;
                }
            }
            if (nlgRequestInfo == null) {
                return;
            }
            int length = params.length;
            // Params come in key/value pairs; a key may be a string resource id
            if (length > 0 && length % 2 == 0) {
                for (int index = 0; index < length; index += 2) {
                    Object obj = params[index];
                    String key = obj instanceof Integer ? PenUpApp.instance.getApplicationContext().getString(((Integer) params[index]).intValue()) : String.valueOf(obj);
                    int valueIndex = index + 1;
                    nlgRequestInfo.addResultParam(key, String.valueOf(params[valueIndex]));
                }
            }
            // Failures while logging or sending are printed and swallowed, so callers never see
            // them.
            try {
                PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
                PenLog.logInfo("p2.b", logCategory, String.format("requestNlg() nlgId[%s]", PenUpApp.instance.getApplicationContext().getResources().getString(nlgId)));
                PenLog.logInfo("p2.b", logCategory, nlgRequestInfo.toString());
                WelnetixApi.getInstance().requestNlg(nlgRequestInfo, nlgParamMode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

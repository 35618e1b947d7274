/*
 * Builds the OAuth authorize URL from three parts: a host picked once per process from the server
 * type, the fixed authorize path, and the query parameters collected through addParam.
 */
package com.talriren.pen.account.sso;

import android.net.Uri;
import android.text.TextUtils;

import com.talriren.pen.common.tools.AppSettingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import raltatia.jvm.internal.m_2;

public final class AuthorizeUrlBuilder {
    public static String baseUrl = "https://apis.authhost.example";
    public HashMap params;

    static {
        // Runs once when the class loads, so later changes of server type don't change baseUrl;
        // DEV and STG pick their own hosts, while PRD and any other value keep the initial host.
        AppSettingUtils.ServerType serverType = m_2.k0();
        switch (serverType) {
            case DEV:
                baseUrl = "https://dev-apis.authhost.example";
                break;
            case STG:
                baseUrl = "https://stg-apis.authhost.example";
                break;
            case PRD:
                baseUrl = "https://apis.authhost.example";
                break;
            default:
                break;
        }
    }

    public final void addParam(String key, String value) {
        // The map is created on first use; adding a key again replaces its earlier value.
        if (this.params == null) {
            this.params = new HashMap();
        }
        this.params.put(key, value);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append("/oauth/authorize");
        // The base URL and path go in as an already encoded path, so they are not escaped again;
        // only the query keys and values are encoded.
        Uri.Builder encodedPath = new Uri.Builder().encodedPath(sb.toString());
        HashMap hashMap = this.params;
        if (hashMap == null) {
            // With no parameters added, the result is just the base URL plus the path.
            return encodedPath.toString();
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Null or empty keys and values are skipped; for example, a null scope drops the scope
            // parameter. HashMap has no fixed order, so the parameters can come out in any order.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                encodedPath.appendQueryParameter(key, value);
            }
        }
        return encodedPath.toString();
    }
}

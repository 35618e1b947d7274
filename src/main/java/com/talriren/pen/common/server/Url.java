/*
 * Describes one API endpoint as a path plus query parameters and extra headers, and turns it into
 * a full address. A static block picks the API bases from the value of m_2.k0() once, when the
 * class loads. toString then prefixes relative paths with the matching base, or with the
 * "pen.server" setting, and appends the stored parameters. Instances are mutable: the append and
 * set methods change the maps in place, and toString itself moves a query string out of the path.
 * Parcel writing and reading keep path, parameters and headers in a fixed order, while the static
 * mobile-web helpers build page links apart from any instance.
 */
package com.talriren.pen.common.server;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;

import raltatia.jvm.internal.m_2;

public class Url implements Parcelable {

    private static final String TAG = "com.talriren.pen.common.server.Url";
    public static Creator<Url> CREATOR = new vellalor.activity.result.KindParcelableCreator(12);
    /**
     * Holds either a path relative to the API base or a full address containing PROTOCOL; it may
     * also be a format pattern for withAppendedId.
     */
    protected String mPath;
    /**
     * Both maps stay null until first written to, so every reader checks for null; a copy rebuilt
     * from a Parcel always has non-null maps.
     */
    protected HashMap<String, String> mParameters;
    protected HashMap<String, String> mHeaders;

    /**
     * Neither observable field is written to the Parcel, so a copy made through the Parcel
     * constructor has false and null here.
     */
    private boolean mIsObservable;
    private Enums.Observable mObservable;

    /**
     * toString also uses PROTOCOL to decide whether mPath is already a full address.
     */
    private static String PROTOCOL = "https://";
    /**
     * These are defaults: the static block replaces both for DEV, STG and PRD, and they stay as
     * written for any other value.
     */
    private static String BASE = PROTOCOL + "www.art-api.example/painting/v1";
    private static String BASE_MULTIPART = PROTOCOL + "www.art-api.example/painting/v1";
    private static final String BASE_DEV = PROTOCOL + "dev-www.art-api.example/painting/v1";
    private static final String BASE_STG = PROTOCOL + "stg-www.art-api.example/painting/v1";
    private static final String BASE_PRD = PROTOCOL + "www.art-api.example/painting/v1";
    private static final String BASE_PRD_MULTIPART = PROTOCOL + "upload.sketch-web.example/app/v1";

    private static final String MOBILE_WEB_DEV = PROTOCOL + "dev-m.sketch-web.example/";
    private static final String MOBILE_WEB_STG = PROTOCOL + "stg-m.sketch-web.example/";
    public static final String MOBILE_WEB_PRD = PROTOCOL + "m.sketch-web.example/";
    private static final String MOBILE_WEB_ARTWORK = "artwork/";
    private static final String MOBILE_WEB_COLORING_PAGE = "coloring/";
    private static final String MOBILE_WEB_LIVE_DRAWING_PAGE = "livedrawing/";
    private static final String MOBILE_WEB_NOTICE = "notice/";
    private static final String MOBILE_WEB_QUERY_STRING_REF = "?ref=app";
    
    static {
        // Runs once at class load, so a later change in what m_2.k0() returns does not move these
        // bases, while getMobileWebBaseUrl asks again on every call. Only PRD gets a separate
        // upload host for multipart; DEV and STG use one host for both.
        switch (m_2.k0()) {
            case DEV:
                BASE = BASE_DEV;
                BASE_MULTIPART = BASE_DEV;
                break;
            case STG:
                BASE = BASE_STG;
                BASE_MULTIPART = BASE_STG;
                break;
            case PRD:
                BASE = BASE_PRD;
                BASE_MULTIPART = BASE_PRD_MULTIPART;
                break;
        }
    }

    public Url(String path) {
        mPath = path;
    }

    public Url(Parcel source) {
        // Reads in the order writeToParcel writes: path, then parameter count and pairs, then
        // header count and pairs. Changing one side without the other misaligns every later read.
        mPath = source.readString();

        int i, size;
        // Built even when the count is 0, so a null map on the writing side arrives as an empty
        // one.
        mParameters = new HashMap<>();
        size = source.readInt();
        for (i = 0; i < size; i++)
            mParameters.put(source.readString(), source.readString());

        mHeaders = new HashMap<>();
        size = source.readInt();
        for (i = 0; i < size; i++)
            mHeaders.put(source.readString(), source.readString());
    }

    /**
     * Copies only the path and parameters into a new Url, leaving the source unchanged; headers
     * and the observable settings are not carried over.
     */
    public static Url appendParameters(Url url, Parameter... parameters) {
        Url newUrl = new Url(url.getPath());

        if(url.mParameters != null) {
            newUrl.mParameters = new HashMap<>();
            newUrl.mParameters.putAll(url.mParameters);
        }
        // Goes through the instance method, so its null and empty filtering applies to the added
        // parameters.
        newUrl.appendParameters(parameters);

        return newUrl;
    }

    public Url appendParameters(Parameter... parameters) {
        if (mParameters == null)
            mParameters = new HashMap<>();

        // Null parameters and those with an empty key or value are dropped; a repeated key keeps
        // the later value.
        for (Parameter p : parameters)
            if (p != null && !TextUtils.isEmpty(p.key) && !TextUtils.isEmpty(p.value))
                mParameters.put(p.key, p.value);

        return this;
    }

    public boolean isObservable() {
        return mIsObservable;
    }

    public Url setObservable(boolean isObservable, Enums.Observable observable) {
        mIsObservable = isObservable;
        mObservable = observable;

        return this;
    }

    public Enums.Observable getObservableType() {
        return mObservable;
    }

    /**
     * Unlike appendParameters, this stores empty and null values; a key mapped to null counts as
     * absent for hasParameter and getParameter.
     */
    public void setParameter(String key, String value) {
        // hasParameter being true guarantees mParameters is not null here.
        if (hasParameter(key))
            mParameters.replace(key, value);
        else {
            if (mParameters == null)
                mParameters = new HashMap<>();
            mParameters.put(key, value);
        }
    }

    /**
     * Returns "" both when the key is missing and when it maps to null, so callers cannot tell the
     * two apart.
     */
    public String getParameter(String key) {
        if (mParameters != null && mParameters.get(key) != null)
            return mParameters.get(key);
        else
            return "";
    }

    public boolean hasParameter(String key) {
        return mParameters != null && mParameters.get(key) != null;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Treats the path as a format pattern: path "/artworks/%s" with id "42" gives "/artworks/42".
     * The result carries no parameters or headers.
     */
    public static Url withAppendedId(Url url, String id) {
        return new Url(String.format(url.getPath(), id));
    }

    public static Url withAppendedIds(Url url, String id1, String id2) {
        return new Url(String.format(url.getPath(), id1, id2));
    }

    public String toString(boolean isMultipart, String... excludeParameterKeys) {

        // HttpUrl.parse gives null unless mPath is an absolute http or https address, so the query
        // move below only happens for full addresses; a relative path keeps its query text.
        HttpUrl httpUrl = HttpUrl.parse(mPath);

        // Move any query string of the path into the parameter map
        if (httpUrl != null && httpUrl.querySize() > 0) {

            Set<String> parameters = httpUrl.queryParameterNames();

            for (String parameterName : parameters) {
                List<String> values = httpUrl.queryParameterValues(parameterName);
                // Values go into a map, so a name repeated in the query, as in "?tag=a&tag=b",
                // ends with only its last value "b", and a value already stored under that name is
                // overwritten.
                for (String value : values) {
                    Url.Parameter parameter =
                            new Url.Parameter(parameterName, value);
                    appendParameters(parameter);
                }
            }

            String[] s = mPath.split("\\?");
            mPath = s[0];
        }

        // The "pen.server" setting (a server on this machine, such as http://127.0.0.1:8080)
        // takes the place of the hosts above for both bases, from the moment it is set.
        String server = System.getProperty("pen.server");
        Uri.Builder builder = mPath.contains(PROTOCOL) ? new Uri.Builder().encodedPath(mPath) :
                new Uri.Builder().encodedPath((server != null ? server + "/painting/v1" : isMultipart ? BASE_MULTIPART
                        : BASE) + mPath);

        // Without a parameter map the address is the base and path alone.
        if (mParameters == null)
            return builder.toString();

        // HashMap iteration has no set order, so the order of query parameters in the result is
        // not fixed.
        for (Map.Entry<String, String> item : mParameters.entrySet()) {

            String key = item.getKey();
            String value = item.getValue();

            // Entries stored with an empty value through setParameter are skipped here, as are
            // excluded keys.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !hasKey(key, excludeParameterKeys))
                builder.appendQueryParameter(key, value);
        }

        return builder.toString();
    }

    /**
     * Compares with equals and ignores null entries in the list; an empty list matches nothing.
     */
    private boolean hasKey(String key, String... excludeParameterKeys) {
        for (String keyExcepted : excludeParameterKeys)
            if (keyExcepted != null && keyExcepted.equals(key))
                return true;

        return false;
    }

    public String toStringWithoutViewKey(boolean isMultipart) {
        return toString(isMultipart, "view");
    }

    public static String getMobileWebArtworkUrl(String artworkId) {
        String baseUrl = getMobileWebBaseUrl();
        if (baseUrl == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(MOBILE_WEB_ARTWORK)
                .append(artworkId)
                .append(MOBILE_WEB_QUERY_STRING_REF);
        return builder.toString();
    }

    /**
     * Asks m_2.k0() on every call, unlike the API bases fixed at class load. Any value other than
     * DEV, STG or PRD is logged and yields null, which each page helper passes on to its caller.
     */
    private static String getMobileWebBaseUrl() {
        String baseUrl;
        switch (m_2.k0()) {
            case DEV:
                baseUrl = MOBILE_WEB_DEV;
                break;
            case STG:
                baseUrl = MOBILE_WEB_STG;
                break;
            case PRD:
                baseUrl = MOBILE_WEB_PRD;
                break;
            default:
                baseUrl = null;
                PenLog.logError(TAG, PLog.LogCategory.NETWORK, "unknown test server code: " + m_2.k0());
                break;
        }
        return baseUrl;
    }

    /**
     * Same shape as the artwork link, under "coloring/", and null for an unknown environment.
     */
    public static String getMobileWebColoringPageUrl(String coloringPageId) {
        String baseUrl = getMobileWebBaseUrl();
        if (baseUrl == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(MOBILE_WEB_COLORING_PAGE)
                .append(coloringPageId)
                .append(MOBILE_WEB_QUERY_STRING_REF);
        return builder.toString();
    }

    public static String getMobileWebLiveDrawingPageUrl(String liveDrawingPageId) {
        String baseUrl = getMobileWebBaseUrl();
        if (baseUrl == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(MOBILE_WEB_LIVE_DRAWING_PAGE)
                .append(liveDrawingPageId)
                .append(MOBILE_WEB_QUERY_STRING_REF);
        return builder.toString();
    }

    public static String getMobileWebNoticeUrl(String noticeId) {
        String baseUrl = getMobileWebBaseUrl();
        if (baseUrl == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(baseUrl);
        builder.append(MOBILE_WEB_NOTICE)
                .append(noticeId)
                .append(MOBILE_WEB_QUERY_STRING_REF);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null map is written as count 0, which the reading side turns into an empty map.
     */
    private void writeHashMapToParcel(Parcel dest, HashMap<String, String> map) {
        int size = map != null ? map.size() : 0;
        dest.writeInt(size);
        if(map != null){
            for(Map.Entry<String, String> item : map.entrySet()) {
                dest.writeString(item.getKey());
                dest.writeString(item.getValue());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        writeHashMapToParcel(dest, mParameters);
        writeHashMapToParcel(dest, mHeaders);
    }

    /**
     * Returns the live map when one exists, so caller changes affect this Url; changes to the
     * fresh empty map returned otherwise are not kept.
     */
    public HashMap<String, String> getExtraHeaders() {
        return mHeaders == null ? new HashMap<>() : mHeaders;
    }

    /**
     * Unlike appendParameters, only null headers are skipped: empty or null keys and values are
     * stored as given, and a repeated key keeps the later value.
     */
    public void addExtraHeaders(Header... headers) {
        if (mHeaders == null)
            mHeaders = new HashMap<>();

        for (Parameter parameter : headers) {
            if (parameter != null) {
                mHeaders.put(parameter.key, parameter.value);
            }
        }
    }

    /**
     * A key and value pair used for query parameters and, through Header, for extra headers. It is
     * written to a Parcel as key then value, matching the Parcel constructor.
     */
    public static class Parameter implements Parcelable {
        public String key;
        public String value;

        public Parameter(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public Parameter(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public static Creator<Parameter> CREATOR = new ParameterCreator();

        /**
         * Stores the number as its decimal text, so 7 becomes "7".
         */
        public Parameter(String key, int value) {
            this.key = key;
            this.value = String.valueOf(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }
    }

    /**
     * Adds no fields; its type lets addExtraHeaders accept only headers.
     */
    public static class Header extends Parameter {
        public Header(String key, String value) {
            super(key, value);
        }
    }
}

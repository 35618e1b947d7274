/*
 * Names the methods, argument keys and result keys of the suggestion service, with the version at
 * which each method first appeared. VERSION 3 matches the newest SINCE value, held by the app
 * category details method.
 */
package com.privivik.android.scs.ai.sdkcommon.suggestion;

public class SuggestionConst {

    // URI
    public static final String URI_STRING = "content://com.privivik.android.scs.ai.suggestion";

    // Version
    public static final int VERSION = 3;

    // Method name
    public static final String METHOD_SUGGEST = "suggest";
    public static final String METHOD_SUGGEST_FOLDER_NAME = "methodSuggestFolderName";
    public static final String METHOD_SUGGEST_APP_CATEGORY = "methodSuggestAppCategory";
    public static final String METHOD_SUGGEST_APP_CATEGORY_DETAILS = "methodSuggestAppCategoryDetails";

    // Since (first released version) of each method. Number is same as VERSION.
    public static final int SINCE_METHOD_SUGGEST = 1;
    /**
     * Folder names and app categories both arrived at version 2. By these numbers a version 2 peer
     * has three of the four methods.
     */
    public static final int SINCE_METHOD_SUGGEST_FOLDER_NAME = 2;
    public static final int SINCE_METHOD_SUGGEST_APP_CATEGORY = 2;
    public static final int SINCE_METHOD_SUGGEST_APP_CATEGORY_DETAILS = 3;

    // Parameter keys
    public static final String KEY_PARAM_CLIENT = "client";
    public static final String KEY_PARAM_COUNT = "count";
    public static final String KEY_PARAM_LOCATION_ACCESS = "locationAccess";

    public static final String CLIENT_GALLERY = "gallery";
    public static final String KEY_QUERY_STRING_LIST = "queryStringList";
    public static final String KEY_PACKAGE_NAMES = "packageNames";
    public static final String KEY_TAG_TYPE_LIST = "tagTypeList";
    // Result keys
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final String KEY_RESULT_SUGGEST_FOLDER_NAME = "resultSuggestFolderName";
    public static final String KEY_RESULT_SUGGEST_APP_CATEGORIES = "resultSuggestAppCategories";
    public static final String KEY_RESULT_SUGGEST_APP_CATEGORY_DETAILS = "resultSuggestAppCategoryDetails";
}

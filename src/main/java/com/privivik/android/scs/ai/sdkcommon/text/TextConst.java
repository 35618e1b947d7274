/*
 * Collects the method names, request and result keys and fixed values of the text service, with
 * the version at which each method or feature first appeared. VERSION 12 equals the largest SINCE
 * value, held by the token method. Several SINCE values have no METHOD_ constant of their own and
 * instead mark named features such as event titles, points of interest, and bank and phone
 * entities. Keys are matched as exact strings, so a changed value breaks whichever side still uses
 * the old one.
 */
package com.privivik.android.scs.ai.sdkcommon.text;

public final class TextConst {

    // URI
    public static final String URI_STRING = "content://com.privivik.android.scs.ai.text";

    // Version
    public static final int VERSION = 12;

    // Method name
    public static final String METHOD_GET_CATEGORY_CLASSIFY = "getCategoryClassify";
    public static final String METHOD_GET_CATEGORY_SIMILARITY = "getCategorySimilarity";
    public static final String METHOD_GET_CATEGORY_INFO = "getCategoryInfo";
    public static final String METHOD_GET_CATEGORY_SUPPORTED = "getCategorySupported";
    public static final String METHOD_GET_KEY_PHRASE = "getKeyPhrase";
    public static final String METHOD_GET_KEY_PHRASE_SUPPORTED = "getKeyPhraseSupported";
    public static final String METHOD_GET_ENTITY_SUPPORTED = "getEntitySupported";
    public static final String METHOD_DETECT_LANGUAGE = "detectLanguage";
    public static final String METHOD_GET_BNLP_SUPPORTED = "getBasicNlpSupported";
    /**
     * Several values differ from their constant names; for example, METHOD_GET_ENTITY sends
     * "getBasicEntity". The string is what gets matched, not the Java name.
     */
    public static final String METHOD_GET_ENTITY = "getBasicEntity";
    public static final String METHOD_GET_BNLP = "getBasicNlp";
    public static final String METHOD_GET_BNLP_TOKEN = "getBasicNlpToken";

    // Since (first released version) of each method. Number is same as VERSION.
    public static final int SINCE_METHOD_GET_CATEGORY_CLASSIFY = 5;
    public static final int SINCE_METHOD_GET_CATEGORY_SIMILARITY = 5;
    public static final int SINCE_METHOD_GET_CATEGORY_INFO = 5;
    public static final int SINCE_METHOD_GET_CATEGORY_SUPPORTED = 8;
    public static final int SINCE_METHOD_GET_KEY_PHRASE = 3;
    public static final int SINCE_METHOD_GET_KEY_PHRASE_SUPPORTED = 8;
    public static final int SINCE_METHOD_GET_KEY_PHRASE_EVENT_TITLE = 11;
    public static final int SINCE_METHOD_GET_ENTITY_SUPPORTED = 8;
    public static final int SINCE_METHOD_GET_ENTITY = 2;
    public static final int SINCE_METHOD_GET_ENTITY_POI = 10;
    public static final int SINCE_METHOD_GET_ENTITY_BANK = 9;
    public static final int SINCE_METHOD_GET_ENTITY_PHONE_NUMBER = 9;
    public static final int SINCE_METHOD_GET_ENTITY_DATETIME_NUMERAL = 9;
    public static final int SINCE_METHOD_DETECT_LANGUAGE = 9;
    public static final int SINCE_METHOD_GET_BNLP_SUPPORTED = 9;
    public static final int SINCE_METHOD_GET_BNLP = 2;
    public static final int SINCE_METHOD_GET_BNLP_TOKEN = 12;

    // Parameter keys common
    public static final String KEY_PARAM_COUNTRY = "country";
    public static final String KEY_PARAM_LANGUAGE = "language";
    public static final String KEY_PARAM_EXTRA_INFO = "extraInfo";
    /**
     * Unlike the keys around it, this is a value rather than a key, written in the same upper-case
     * form as the ENTITY_TYPE_ values.
     */
    public static final String PHRASE_TYPE_EVENT_TITLE = "EVENT_TITLE";

    // Parameter keys for BNLP
    public static final String KEY_PARAM_KEEP_SYLLABLE = "keepSyllable";

    // Parameter keys
    public static final String KEY_PARAM_REQUEST_TYPE = "requestType";
    public static final String KEY_PARAM_ACTION_TYPE = "actionType";
    public static final String KEY_PARAM_BASE_TIME = "baseTime";

    public static final String KEY_PARAM_STRING = "string";
    public static final String KEY_PARAM_TARGET_STRING_LIST = "targetStringList";
    public static final String KEY_PARAM_SOURCE_STRING = "sourceString";
    public static final String KEY_PARAM_USER_TAGS = "userTags";
    /**
     * This holds the same string as the result key KEY_ENTITY_TYPE_LIST, so within one map the two
     * cannot be told apart by name.
     */
    public static final String KEY_PARAM_ENTITY_TYPE_LIST = "entityTypeList";
    public static final String KEY_PARAM_TOP_K = "topK";

    // Result keys for common
    public static final String KEY_RESULT_CODE = "resultCode";

    // Result keys
    public static final String KEY_TEXT_SUPPORTED_BOOLEAN = "textSupportedBoolean";
    public static final String KEY_DETECTED_LANGUAGE_TEXT = "detectedLanguageText";
    public static final String KEY_ENTITY_TYPE_LIST = "entityTypeList";
    public static final String KEY_START_INDEX_LIST = "startIndexList";
    /**
     * The value is matched exactly as written, not derived from the constant's name, so both sides
     * must keep this exact string.
     */
    public static final String KEY_END_INDEX_LIST = "endtIndexList";
    public static final String KEY_START_DATE_LIST = "startDateList";
    public static final String KEY_END_DATE_LIST = "endDateList";
    public static final String KEY_UNRESOLVED_START_DATE_TIME_UNIT_LIST = "unresolvedStartDateTimeUnitList";
    public static final String KEY_UNRESOLVED_END_DATE_TIME_UNIT_LIST = "unresolvedEndDateTimeUnitList";
    public static final String KEY_PHRASE_SCORE_ARRAY = "phraseScoreArray";
    public static final String KEY_PHRASE_TEXT_LIST = "phraseTextList";
    public static final String KEY_BANK_ACCOUNT_NUMBER_LIST = "bankAccountNumberList";
    public static final String KEY_BANK_NAME_LIST = "bankNameList";
    public static final String KEY_BANK_TRANSFER_AMOUNT_LIST = "bankTransferAmountList";
    public static final String KEY_REPEAT_INFO_LIST = "repeatInfoList";
    public static final String KEY_POI_MAPPABLE_ARRAY = "poiMappableArray";

    // Result keys for BNLP
    public static final String KEY_TOKEN_RAW_TEXT_LIST = "tokenRawTextList";
    public static final String KEY_TOKEN_POS_TAG_LIST = "tokenPosTagList";
    public static final String KEY_TOKEN_MP_TAGS_LIST = "tokenMpTagsList";
    public static final String KEY_TOKEN_LEMMA_LIST = "tokenLemmaList";
    public static final String KEY_TOKEN_STEM_LIST = "tokenStemList";

    public static final String KEY_SENTENCE_POSITION_LIST = "sentencePositionList";

    public static final String KEY_SENTENCE_RAW_TEXT_LIST = "sentenceRawTextList";

    public static final String KEY_WORD_RAW_TEXT_LIST = "wordRawTextList";
    public static final String KEY_TOKEN_POSITION_LIST = "tokenPositionList";
    public static final String KEY_WORD_POSITION_LIST = "wordPositionList";

    // Result keys for Category
    public static final String KEY_DOCUMENT_CATEGORY_NAME_LIST = "categoryNameList";
    public static final String KEY_DOCUMENT_CATEGORY_ID_ARRAY = "categoryIdList";
    public static final String KEY_DOCUMENT_CATEGORY_SCORE_ARRAY = "categoryScoreArray";
    public static final String KEY_DOCUMENT_SIMILARITY_ARRAY = "similarityArray";
    public static final String KEY_DOCUMENT_SIMILARITY_SCORE_ARRAY = "similarityScoreArray";

    // Entity type values
    public static final String ENTITY_TYPE_DATE_TIME = "DATE_TIME";
    public static final String ENTITY_TYPE_PHONE_NUMBER = "PHONE_NUMBER";
    public static final String ENTITY_TYPE_URL = "URL";

    public static final String ENTITY_TYPE_MAP_ADDRESS = "MAP_ADDRESS";
    public static final String ENTITY_TYPE_MAP_ADDRESS_POI = "MAP_ADDRESS_POI";

    public static final String ENTITY_TYPE_BANK_ACCOUNT = "BANK_ACCOUNT";
    public static final String ENTITY_TYPE_EMAIL_ADDRESS = "EMAIL_ADDRESS";
    public static final String ENTITY_TYPE_DATE_TIME_NUMERAL = "DATE_TIME_NUMERAL";
    public static final String ENTITY_TYPE_VERIFICATION_CODE = "VERIFICATION_CODE";

    // Constant values for date and time units
    public static final String DATE_TIME_UNIT_DATE = "DATE";
    public static final String DATE_TIME_UNIT_TIME = "TIME";
    public static final String DATE_TIME_UNIT_AMPM = "AMPM";
}

/*
 * Groups the sign-in SDK's fixed values into nested holder classes that cannot be instantiated.
 * The values are numeric service-type codes, intent action strings for a standalone account app,
 * result strings, package names, and the keys, result values and error codes for third-party
 * requests and responses. Each holder has a private constructor that throws, so callers only read
 * its static fields. These fields are static final primitives and strings, so their values are
 * copied into every class that reads them. A changed value takes effect only after those classes
 * are rebuilt.
 */
package com.sybebex.app.signin.sasdk.common;

/**
 * The class is final and its private constructor throws, so it can be neither subclassed nor
 * instantiated, even through reflection.
 */
public final class Constants {
    private Constants() {
        throw new IllegalStateException("Constants can not be instantiated");
    }

    /**
     * This is a compile-time constant with no runtime setter. Changing it means editing this line
     * and rebuilding every class that reads it.
     */
    public static final boolean IS_NOPROXY = true;

    /**
     * Each SDK operation has its own integer code, numbered consecutively from 101 to 112. A new
     * operation should take the next unused number so that no two codes collide.
     */
    public static class ServiceType {
        public static final int CHECK_DOMAIN = 101;
        public static final int GET_ENTRY_POINT_OF_IDM = 102;
        public static final int SIGNUP = 103;
        public static final int SIGNUP_WITH_PARTNER_ACCOUNT = 104;
        public static final int SIGNIN = 105;
        public static final int CONFIRM_PASSWORD = 106;
        public static final int SIGNOUT = 107;
        public static final int CHANGE_PASSWORD = 108;
        public static final int CHECK_LINKING_STATUS = 109;
        public static final int REQUEST_WEB_LINKING = 110;
        public static final int REQUEST_APP_LINKING = 111;
        public static final int START_CONNECTED_SERVICES = 112;

        private ServiceType() {
            throw new IllegalStateException("ServiceType can not be instantiated");
        }
    }

    /**
     * Intent action names. The fields have no access modifier, so only classes in this package can
     * read them. Each value joins a shared action prefix and a suffix, and the result is still one
     * compile-time constant string. The last entry uses a different prefix from the other six.
     */
    public static class StandAloneAction {
        static final String ACTION_REQUEST_SIGN_UP =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_SIGN_UP_FROM_WEB_SDK";
        static final String ACTION_REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK";
        static final String ACTION_REQUEST_SIGN_OUT =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_SIGN_OUT_FROM_WEB_SDK";
        static final String ACTION_REQUEST_CHANGE_PW =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK";
        static final String ACTION_REQUEST_CONFIRM_PW =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK";
        static final String ACTION_REQUEST_SIGN_IN =
                "com.privivik.android.samsungaccount.action" + ".REQUEST_SIGN_IN_FROM_WEB_SDK";
        static final String ACTION_START_CONNECTED_SERVICES =
                "com.privivik.android.mobileservice.action" + ".ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";

        private StandAloneAction() {
            throw new IllegalStateException("StandAloneAction can not be instantiated");
        }
    }

    /**
     * Outcomes are plain lowercase strings, so any comparison must match the exact spelling.
     */
    public static class Result {
        public static final String SUCCESS = "success";
        public static final String FAILED = "failed";

        private Result() {
            throw new IllegalStateException("Result can not be instantiated");
        }
    }

    /**
     * The first value is the leading part of this file's own package name, com.sybebex.app.signin.
     */
    public static class PackageName {
        public static final String SAMSUNG_ACCOUNT = "com.sybebex.app.signin";
        public static final String NETFLIX = "com.netflix.mediaclient";

        private PackageName() {
            throw new IllegalStateException("PackageName can not be instantiated");
        }
    }

    /**
     * Keys and codes for calls made for a third-party client, split into Request and Response
     * holders. ThirdParty itself only serves as a namespace for them.
     */
    public static class ThirdParty {
        private ThirdParty() {
            throw new IllegalStateException("ThirdParty can not be instantiated");
        }

        /**
         * Parameter key names. Each value is the exact key string: mostly lowercase snake case,
         * with OSP_VER kept in upper case.
         */
        public static class Request {
            public static final String CLIENT_ID = "client_id";
            public static final String AUTH_CODE = "auth_code";
            public static final String CODE_VERIFIER = "code_verifier";
            public static final String OSP_VER = "OSP_VER";
            public static final String BIRTH_DATE = "birth_date";
            public static final String ID_TOKEN = "id_token";
            public static final String DISCLAIMER_FLAG = "disclaimer_flag";
            public static final String PARTNER_NAME = "partner_name";
            public static final String REPLACEABLE_CLIENT_ID = "replaceable_client_id";
            public static final String REPLACEABLE_DEVICE_PHYSICAL_ADDRESS_TEXT =
                    "replaceable_device_physical_address_text";
            public static final String REPLACEABLE_CLIENT_CONNECT_YN = "replaceable_client_connect_yn";
            public static final String DEVICE_NAME = "device_name";
            public static final String USER_ID = "user_id";
            public static final String ACCESS_TOKEN = "access_token";
            public static final String REDIRECT_URI = "redirect_uri";
            public static final String RETURN_TYPE = "return_type";
            public static final String LAST_NAME = "last_name";
            public static final String SCOPE = "scope";
            public static final String PARTNER_CLIENT_ID = "partner_client_id";
            public static final String FIRST_NAME = "first_name";
            public static final String URI = "uri";
            public static final String STATE = "state";
            public static final String IPT_LOGIN_ID = "ipt_login_id";
            public static final String ACCOUNT_MODE = "account_mode";

            private Request() {
                throw new IllegalStateException("Request can not be instantiated");
            }
        }

        /**
         * Key names under which a response's result text and its numeric code are read. The codes
         * are listed in Code below.
         */
        public static class Response {
            public static final String RESULT = "result";
            public static final String CODE = "code";

            private Response() {
                throw new IllegalStateException("Response can not be instantiated");
            }

            /**
             * This class shares its simple name with Constants.Result, so code that imports both
             * must qualify one of them. FALSE is the string "false", not a boolean.
             */
            public static class Result {
                public static final String FALSE = "false";

                private Result() {
                    throw new IllegalStateException("Result can not be instantiated");
                }
            }

            /**
             * Error codes numbered consecutively from 1001 to 1020, one per failure. Failures
             * include a null context, activity, callback or bundle, an invalid argument, no
             * network, and a refusal or error from the partner. New codes stay unique by
             * continuing after 1020.
             */
            public static class Code {
                public static final int NO_BROWSERS_AVAILABLE = 1001;
                public static final int SA_APPLICATION_AVAILABLE = 1002;
                public static final int CONTEXT_NULL = 1003;
                public static final int ACTIVITY_NULL = 1004;
                public static final int ISA_SDKRESPONSE_CALLBACK_NULL = 1005;
                public static final int BUNDLE_NULL = 1006;
                public static final int CLIENT_ID_INVALID = 1007;
                public static final int REDIRECT_URI_INVALID = 1008;
                public static final int IPT_LOGIN_ID_INVALID = 1009;
                public static final int NETWORK_NOT_AVAILABLE = 1010;
                public static final int INTERNAL_ERROR = 1011;
                public static final int CODE_VERIFIER_INVALID = 1012;
                public static final int ACCESS_TOKEN_INVALID = 1013;
                public static final int AUTH_CODE_INVALID = 1014;
                public static final int PARTNER_CLIENT_ID_INVALID = 1015;
                public static final int PARTNER_NAME_INVALID = 1016;
                public static final int STAND_ALONE_SA_NOT_AVAILABLE = 1017;
                public static final int SA_NOT_LINKED_FROM_PARTNER = 1018;
                public static final int SA_DENIED_FROM_PARTNER = 1019;
                public static final int ERROR_FROM_PARTNER = 1020;

                private Code() {
                    throw new IllegalStateException("Code can not be instantiated");
                }
            }
        }
    }
}

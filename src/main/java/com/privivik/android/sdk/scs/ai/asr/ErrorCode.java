package com.privivik.android.sdk.scs.ai.asr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes the error that occurred
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
	/** Unsupported feature.              */
	int UNSUPPORTED_FEATURE             = -1;
	/** Error code is not set.            */
	int NOT_SET                         = 0;
	/** Network operation timed out.      */
	int NETWORK_TIMEOUT                 = 1;
	/** Other network related errors.     */
	int NETWORK                         = 2;
	/** Audio recording error.            */
	int AUDIO                           = 3;
	/** Server sends error status.        */
	int SERVICE                         = 4;
	/** Other client side errors.         */
	int CLIENT                          = 5;
	/** Speech input timed out.  */
	int SPEECH_TIMEOUT                  = 6;
	/** No recognition result matched.    */
	int NO_MATCH                        = 7;
	/** RecognitionService busy.          */
	int RECOGNIZER_BUSY                 = 8;
	 /** Insufficient permissions.         */
	int INSUFFICIENT_PERMISSIONS        = 9;
	/** No proper language package installed     */
	int NO_PROPER_LANGUAGE_PACKAGE_INSTALLED   = 10;
	/** The resource of speech recognition is incompatible */
	int RESOURCE_INCOMPATIBLE          = 11;
	/** The language is not supported      */
    int UNSUPPORTED_LOCALE             = 12;




}

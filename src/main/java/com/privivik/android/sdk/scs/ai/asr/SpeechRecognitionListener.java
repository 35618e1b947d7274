package com.privivik.android.sdk.scs.ai.asr;

import android.os.Bundle;

/**
 * Notifications about speech recognition state
 */
public interface SpeechRecognitionListener {
	/**
	 * Partial recognition result, which contains hypotheses for recognition text.
	 * @param result partial results
	 * @param params Bundle describing speech recognition
	 */
	void onPartialResults(String result, Bundle params);

	/**
	 * Recognition results upon utterance is received.
	 * All transcripts from recognized utterance is passed in result parameter.
	 * @param result results
	 * @param params Bundle describing speech recognition
	 */
	void onResults(String result, Bundle params);

	/**
	 * Speech recognition has been finished with error.
	 * @param errorCode One of {@link ErrorCode} error codes
	 * @param message  Error description
	 * @param params Bundle describing speech recognition
	 */
	void onError(@ErrorCode int errorCode, String message, Bundle params);
}

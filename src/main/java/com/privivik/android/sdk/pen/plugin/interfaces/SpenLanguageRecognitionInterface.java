package com.privivik.android.sdk.pen.plugin.interfaces;

import java.util.List;

/**
 * The interface for language recognition.
 */
public interface SpenLanguageRecognitionInterface extends SpenRecognitionInterface {
	/**
	 * Set the language to be recognized.
	 * @param language  The language to be recognized.
	 * @see {@link #getLanguage()}, {@link #getSupportedLanguage()}
	 */
	void setLanguage(String language);

	/**
	 * Get the language to be recognized.
	 * @return  The language to be recognized.
	 * @see {@link #getSupportedLanguage()}, {@link #setLanguage(String)}
	 */
	String getLanguage();

	/**
	 * Get a list of the languages supported by the plug-in.
	 * @return  The supported languages.
	 * @see {@link #setLanguage(String)}, {@link #getLanguage()}
	 */
	List<String> getSupportedLanguage();
}

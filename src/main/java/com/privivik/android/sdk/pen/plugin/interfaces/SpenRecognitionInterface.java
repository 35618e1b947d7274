package com.privivik.android.sdk.pen.plugin.interfaces;

import com.privivik.android.sdk.pen.document.SpenObjectBase;

import java.util.List;

/**
 * The interface for recognition.
 */
public interface SpenRecognitionInterface extends SpenPluginInterface {
	/**
	 * Runs the plug-in.
	 * @param objectList The list of objects to pass to the plug-in.
	 * @throws Exception
	 */
	void request(List<SpenObjectBase> objectList) throws Exception;

	/**
	 * Sets the listener that receives the recognition result.
	 * @param resultListener The listener to be notified.
	 * @throws Exception
	 */
	void setResultListener(ResultListener resultListener) throws Exception;

	/**
	 * The interface for receiving the result of recognition.
	 */
	public interface ResultListener {
		/**
		 * Called when the result of recognition is received.
		 * @param newObjectList    A list of objects newly created after recognition is completed.
		 * @param removeObjectList A list of objects removed after recognition is completed.
		 */
		void onResult(List<SpenObjectBase> newObjectList,
				List<SpenObjectBase> removeObjectList);
	}
}

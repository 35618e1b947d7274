package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * These objects are used to 'chain' and otherwise manage callbacks from FB.
 */
interface CallbackManager {
    /** Data class to represent the result of [Activity.onActivityResult]'s arguments. */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    /**
     * Called when an activity you launched exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     *
     * @param requestCode the integer request code originally supplied to startActivityForResult(),
     * allowing you to identify who this result came from.
     * @param resultCode  the integer result code returned by the child activity through its
     * setResult().
     * @param data        an Intent, which can return result data to the caller (various data can be
     * attached to Intent "extras").
     * @return a boolean indicating whether the result was handled
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** Factory object for `CallbackManager`. */
    object Factory {
        /**
         * Creates an instance of a `CallbackManager`.
         *
         * @return an instance of a `CallbackManager`
         */
        @JvmStatic
        fun create(): CallbackManager {
            // Every call builds a new CallbackManagerImpl and nothing is cached here, so the
            // caller must keep the returned instance and pass later activity results to that same
            // object rather than calling create() again.
            return CallbackManagerImpl()
        }
    }
}

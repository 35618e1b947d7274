/*
 * Reads a named int system setting for a given user id through a ContentResolver.
 */
package com.privivik.android.spen.libinterface;

import android.content.ContentResolver;

public interface SettingsSystemInterface {
	int getIntForUser(ContentResolver cr, String name, int postSpen, int userId) throws Exception;
}

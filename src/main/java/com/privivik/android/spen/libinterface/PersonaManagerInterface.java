/*
 * Tells whether a user id belongs to a secure folder; declares no exceptions.
 */
package com.privivik.android.spen.libinterface;

public interface PersonaManagerInterface {
	boolean isSecureFolderId(int userId);
}

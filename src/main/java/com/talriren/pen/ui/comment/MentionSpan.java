/*
 * Marks an @mention in comment text, carrying the mentioned user's name and id.
 */
package com.talriren.pen.ui.comment;

import com.talriren.pen.winset.WinsetNoUnderlineSpan;

import java.util.HashMap;

public final class MentionSpan extends WinsetNoUnderlineSpan {
	public final Object owner;
	public final HashMap<String, String> mentionData;
	
	public MentionSpan(Object owner, HashMap<String, String> mentionData, int kind) {
		this.owner = owner;
		this.mentionData = mentionData;
	}

	/**
	 * Returns the map that buildMentionText fills with the user name and user id.
	 */
	@Override public final HashMap<String, String> getAttributes() {
		return mentionData;
	}
}

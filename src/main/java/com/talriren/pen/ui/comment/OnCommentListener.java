/*
 * Callbacks fired by the comment bar for sign-in, send and draw.
 */
package com.talriren.pen.ui.comment;

import com.talriren.pen.winset.WinsetMentionEditText;

public interface OnCommentListener {
	void onSignIn();
	void onSend(WinsetMentionEditText editText);
	void onDraw();
}

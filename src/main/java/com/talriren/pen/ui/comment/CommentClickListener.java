/*
 * Routes clicks on CommentView's controls to its OnCommentListener. The type code picks the
 * control: 0 for the sign-in link, 1 for the send button, and any other value for the draw button.
 */
package com.talriren.pen.ui.comment;

import android.content.Context;
import android.view.View;

import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;
import com.talriren.pen.ui.common.MessageCallback;

public final class CommentClickListener implements View.OnClickListener {
	public final CommentView view;
	public final int type;

	public CommentClickListener(CommentView view, int type) {
		this.type = type;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		switch (type) {
			case 0:
				OnCommentListener listener0 = view.listener;
				if (listener0 != null) {
					listener0.onSignIn();
				}
				break;
			case 1:
				int value1 = CommentView.DEFAULT_VALUE;
				Context context1 = view.getContext();
				boolean hasAction = true;
				// Without an account, a host context that implements MessageCallback is dismissed
				// and nothing is sent. With an account, or when the host doesn't implement
				// MessageCallback, the current text is logged and the edit text is handed to
				// onSend.
				if (!SsoAccountManager.getInstance(context1).hasAccount() && (context1 instanceof MessageCallback)) {
					((MessageCallback) context1).dismiss();
					hasAction = false;
				}
				if (hasAction) {
					PenLog.debug(CommentView.class.getName(), PLog.LogCategory.UI,
							"Text : " + view.editLayout.getText().toString());
					view.listener.onSend(view.editLayout.getEditText());
				}
				break;
			default:
				int value4 = CommentView.DEFAULT_VALUE;
				// Drawing is offered only when canComment holds, which means the login is valid
				// and an account exists.
				if (!CommentView.canComment()) {
					break;
				}
				OnCommentListener listener = view.listener;
				listener.onDraw();
				break;
		}
	}
}

/*
 * Handles the comment input bar of the artist comment list. onSend posts the typed text either as
 * a new comment or as a reply, and onSignIn forwards a comment sign-in message to the hosting
 * activity. Sending requires an attached activity and a network connection. It then hides the soft
 * keyboard and reads the mention map. The fragment's reply handler decides the path: with an
 * activity id the text goes out as a reply, otherwise as a new comment.
 */
package com.talriren.pen.ui.artist;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CommentRequest;
import com.talriren.pen.controller.ReplyController;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.ui.comment.OnCommentListener;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.winset.WinsetMentionEditText;

import java.util.HashMap;

import app.prefs.NetworkUtils;

public final class CommentInputListener implements OnCommentListener {

	public final ArtistCommentListFragment fragment;

	public CommentInputListener( ArtistCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSend(WinsetMentionEditText text) {
		ArtistCommentListFragment fragment = this.fragment;
		// A detached fragment has no activity for the window or the keyboard, so nothing is sent.
		if (fragment.getActivity() == null) {
			return;
		}
		// When offline, only a toast is shown, and the typed text stays in the input.
		if (!NetworkUtils.isNetworkConnected()) {
			NetworkUtils.showNetworkErrorToast();
			return;
		}
		Activity activity = fragment.getActivity();
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		}
		org.slf4j.helpers.c_2.U0(fragment.getActivity(), true);

		HashMap<String, String> mentionList = text.getMentionList();
		String commentId;
		// A missing reply handler, or one with a null activity id, both lead to a new top-level
		// comment.
		if (fragment.replyHandler != null) {
			commentId = fragment.replyHandler.activityId;
		}
		else {
			commentId = null;
		}
		if (commentId == null) {
			BaseRequestController baseRequestController = fragment.controller;
			String textMention = text.getTextMention();
			// Posts to the fanbook add URL with the controller's id appended, under request code
			// 4, and sends the text with its mentions.
			baseRequestController.startInsert(4, Url.withAppendedId(Fanbook.ADD_URL, baseRequestController.getId()), new CommentRequest(0, textMention, mentionList));
			// Scrolls to the top of the list.
			fragment.recyclerView.scrollToPosition(0);
		}
		else {
			ReplyController replyController = fragment.replyController;
			if (replyController != null) {
				// Replies go out under request code 6. If no reply controller exists, nothing is
				// posted, but the input is still cleared below.
				replyController.postReply(commentId, 6, text.getTextMention(), mentionList);
			}
		}
		// The text is saved to pendingComment before the input is cleared. Clearing happens on both
		// paths.
		fragment.pendingComment = text.getText().toString();
		fragment.binding.commentView.clearAndHideKeyboard(fragment.getActivity());
	}

	@Override
	public void onDraw() {
	}

	@Override
	public void onSignIn() {
		ArtistCommentListFragment fragment = this.fragment;
		if (fragment.getActivity() == null) {
			return;
		}
		// The hosting activity must implement MessageCallback, or this cast throws
		// ClassCastException.
		MessageCallback messageCallback = (MessageCallback) fragment.getActivity();
		if (messageCallback != null) {
			messageCallback.handleMessage(Enums.MessageType.COMMENT);
		}
	}
}

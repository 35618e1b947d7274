/*
 * Comment input bar that combines a mention-aware editor, a send button, a draw button, and a
 * sign-in link shown in place of the editor when the user can't comment. Clicks go through
 * CommentClickListener, deferred steps through CommentRunnable, and text changes through
 * CommentTextWatcher type 0, all reporting to the OnCommentListener set by setOnCommentListener.
 * Two loaders, commentLoader and activityLoader, share requestListener; resetComments re-requests
 * both when the observers, registered only while attached, report a block or follow change.
 */
package com.talriren.pen.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetCommentEditTextLayout;
import com.talriren.pen.winset.WinsetMentionEditText;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import compat.ColorUtils;
import mention.text.MentionAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentView extends RelativeLayout {

	public static final int DEFAULT_VALUE = 0;

	public enum Type {
		FANBOOK, ARTWORK, COLORING, LIVE_DRAWING;
	}

	public WinsetCommentEditTextLayout editLayout;
	public FrameLayout signInLinkContainer;
	public TextView signInLink;
	public Button positiveButton;
	public MentionAdapter adapter;

	/**
	 * May be null; the sign-in paths check it before calling.
	 */
	public OnCommentListener listener;

	/**
	 * Started in the constructor with requestType 1, for the account id from SsoAccountManager.
	 */
	public com.talriren.pen.account.ArtistSimpleItemLoader commentLoader;
	/**
	 * Created by createLoader with requestType 2; null until that method runs.
	 */
	public com.talriren.pen.account.ArtistSimpleItemLoader activityLoader;
	public final CallbackDispatcher requestListener = new CallbackDispatcher(this, 16);

	public ImageButton drawButton;

	public ImageView sendIcon;

	/**
	 * Written by CommentTextWatcher type 0. It starts false, so the send button begins disabled.
	 */
	public boolean hasText;

	/**
	 * Upper bound from comment_max_length; beyond it, beforeTextChanged stops stripping mention
	 * spans.
	 */
	public int maxLength;

	public final ArtistBlockObserver artistBlockObserver = new ArtistBlockObserver() {
		@Override public void onArtistUpdated(ArtistItem item, boolean updated) {
			resetComments(CommentView.this);
		}
	};

	public final ArtistDataObserver artistDataObserver = new ArtistDataObserver() {
		@Override public void onArtistUpdated(ArtistItem item) {}
		@Override public void onArtistFollowUpdated(String id) {
			resetComments(CommentView.this);
		}
	};

	public void setText(Spannable spannable) {
		// The caret moves to the end only when the text fits the comment_max_length limit; longer
		// text is still set, but the caret is left alone.
		if (spannable.length() <= getResources().getInteger(R.integer.comment_max_length)) {
			editLayout.setText(spannable);
			editLayout.getEditText().setSelection(spannable.length());
		} else {
			editLayout.setText(spannable);
		}
	}

	public void setText(String redirectText) {
		// A null string leaves the editor unchanged.
		if (redirectText != null) {
			editLayout.setText(redirectText);
			editLayout.getEditText().setSelection(redirectText.length());
		}
	}

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CommentClickListener linkClickListener = new CommentClickListener(this, 0);
		CommentClickListener sendClickListener = new CommentClickListener(this, 1);
		CommentClickListener drawClickListener = new CommentClickListener(this, 2);

		View commentView = LayoutInflater.from(context).inflate(R.layout.comment, this, true);
		signInLinkContainer = commentView.findViewById(R.id.sign_in_link_container);
		signInLink = commentView.findViewById(R.id.comment_sign_in_link);
		// The string resource receives "<" and ">" as format arguments to mark the link part. For
		// a formatted string like "Please <Sign in> now", signIn becomes "Sign in" and text
		// becomes "Please Sign in now". Both markers must be present in that order, otherwise
		// substring throws.
		String trimmedSignInText = context.getString(R.string.sign_in_to_leave_comment, "<", ">");
		String signIn = trimmedSignInText.substring(
				trimmedSignInText.indexOf('<') + 1,
				trimmedSignInText.indexOf('>'));
		String text = trimmedSignInText.replace("<", "").replace(">", "");
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		org.slf4j.helpers.c_2.makeClickable(ssb, signIn, false, new CommentRunnable(this, 0));
		org.slf4j.helpers.c_2.applyTextAppearance(context, ssb, signIn, R.style.TextAppearance_SignInLink);
		// LinkMovementMethod is needed for the clickable span to receive taps.
		signInLink.setMovementMethod(LinkMovementMethod.getInstance());
		signInLink.setText(ssb);
		signInLink.setOnClickListener(linkClickListener);

		positiveButton = commentView.findViewById(R.id.ok_button);
		sendIcon = commentView.findViewById(R.id.send_icon);
		drawButton = commentView.findViewById(R.id.draw_button);
		positiveButton.setOnClickListener(sendClickListener);
		drawButton.setOnClickListener(drawClickListener);

		DrawingViewUtils.setTooltipAccessibility(positiveButton,
				getResources().getString(R.string.dialog_ok));

		// The disabled button and the icon at 0.3 alpha match the empty starting text until the
		// watcher runs.
		positiveButton.setEnabled(hasText);
		sendIcon.setColorFilter(ColorUtils.getColor(context, R.color.send_icon_color), PorterDuff.Mode.SRC_ATOP);
		sendIcon.setAlpha(0.3f);
		maxLength = getResources().getInteger(R.integer.comment_max_length);

		editLayout = commentView.findViewById(R.id.edit_comment);
		editLayout.setHintText(R.string.artwork_detail_comments_hint);
		editLayout.setMaxLength(maxLength, true);
		editLayout.editText.setPrivateImeOptions("disableImage=true");
		editLayout.editText.setBackgroundResource(com.pridelor.data.R.color.transparent);
        editLayout.getEditText().setMaxLines(getResources().getInteger(R.integer.comment_max_lines));
		// Type 0 ties text changes to hasText, positiveButton and sendIcon, and strips mention
		// spans on edits.
		editLayout.setTextWatcher(new CommentTextWatcher(this, 0));

		// Chooses between the editor and the sign-in link from the login state at construction
		// time.
		updateViewState();

		commentLoader = com.talriren.pen.account.FollowLoader.newFollowingArtistLoader(getContext(), SsoAccountManager.getInstance(context).getAccountIdOrMe());
		commentLoader.requestType = 1;
		commentLoader.setRequestListener(requestListener);
		commentLoader.request();
	}

	public static void resetComments(CommentView view) {
		// Drops the stored mentions and the adapter's items, then reloads both lists so
		// suggestions reflect the changed artist relations.
		HashMap mentionList = view.editLayout.getEditText().mentionList;
		if (mentionList != null) {
			mentionList.clear();
		}

		MentionAdapter adapter = view.adapter;
		if (adapter != null) {
			ArrayList mentionables = adapter.allItems;
			if (mentionables != null) {
				mentionables.clear();
				adapter.notifyDataSetChanged();
			}
		}

		if (view.commentLoader != null) {
			view.commentLoader.request();
		}

		if (view.activityLoader != null) {
			view.activityLoader.request();
		}
	}

	/**
	 * Static, because it reads account state through the application context rather than the view.
	 */
	public static boolean canComment() {
		return SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isLoginValid()
				&& SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount();
	}

	public final void setMentionText(ArtworkSocialItem artwork, boolean requestFocus) {
		setText(buildMentionText("", artwork));
		if (requestFocus) {
			editLayout.getEditText().requestFocus();
			editLayout.postDelayed(new CommentRunnable(this, 1), 500L);
		}
	}

	public final SpannableStringBuilder buildMentionText(CharSequence text, ArtworkSocialItem artwork) {
		String userName = artwork.getArtist().getUserName();
		SpannableString mentionText = new SpannableString(userName);
		HashMap<String, String> mentionData = new HashMap<>();
		mentionData.put("MentionUserName", userName);
		mentionData.put("MentionUserId", artwork.getArtist().getId());
		mentionText.setSpan(new MentionSpan(this, mentionData, 0), 0, userName.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return new SpannableStringBuilder(text).append('@').append(mentionText).append(" ");
	}

	public final void clearAndHideKeyboard(Activity activity) {
		editLayout.setText("");
		raltatia.jvm.internal.m_2.v0(activity, getWindowToken());
	}

	/**
	 * A type with no matching branch leaves activityLoader as it was before the request.
	 */
	public final void createLoader(Type commentType, String itemId) {
		switch (commentType) {
		case ARTWORK:
			activityLoader = com.talriren.pen.account.FollowLoader.newArtworkCommentLoader(getContext(), itemId);
			break;
		case COLORING:
			activityLoader = com.talriren.pen.account.FollowLoader.newColoringCommentLoader(getContext(), itemId);
			break;
		case FANBOOK:
			activityLoader = new com.talriren.pen.account.ArtistSimpleItemLoader(getContext(),
					Url.withAppendedId(Fanbook.LIST_URL, itemId),
					"activityList",
					2);
			break;
		case LIVE_DRAWING:
			activityLoader = com.talriren.pen.account.FollowLoader.newLiveDrawingCommentLoader(getContext(), itemId);
			break;
		default:
			break;
		}

		// Every branch's loader is tagged with requestType 2 and sent to the same requestListener
		// as commentLoader.
		activityLoader.requestType = 2;
		activityLoader.setRequestListener(requestListener);
		activityLoader.request();
	}

	public final void updateViewState() {
		if (canComment()) {
			drawButton.setAlpha(1f);
			drawButton.setEnabled(true);
			editLayout.setVisibility(View.VISIBLE);
			signInLinkContainer.setVisibility(View.GONE);
		} else {
			drawButton.setAlpha(0.3f);
			drawButton.setEnabled(false);
			editLayout.setVisibility(View.GONE);
			signInLinkContainer.setVisibility(View.VISIBLE);
		}
	}

	public WinsetMentionEditText getEditText() {
		return editLayout.getEditText();
	}

	public Editable getEditableText() {
		return editLayout.getText();
	}

	public String getText() {
		return editLayout.getText().toString();
	}

	@Override public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		ObserverHub.getInstance().registry.register(artistBlockObserver);
		ObserverHub.getInstance().registry.register(artistDataObserver);
	}

	/**
	 * Paired with onAttachedToWindow, so the observers stay registered only while the view is
	 * attached.
	 */
	@Override public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ObserverHub.getInstance().registry.unregister(artistBlockObserver);
		ObserverHub.getInstance().registry.unregister(artistDataObserver);
	}

	@Override public final void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Restores only the plain string, so spans such as mentions are not rebuilt.
			Parcelable superState = bundle.getParcelable("KEY_INSTANCE_STATE");
			String savedString = bundle.getString("KEY_TEXT");
			editLayout.setText(savedString);
			super.onRestoreInstanceState(superState);
			return;
		}
		super.onRestoreInstanceState(state);
	}

	/**
	 * Wraps the superclass state and the current text as a string under KEY_INSTANCE_STATE and
	 * KEY_TEXT, which onRestoreInstanceState reads back.
	 */
	@Override public final Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("KEY_INSTANCE_STATE", super.onSaveInstanceState());
		bundle.putString("KEY_TEXT", editLayout.getText().toString());
		return bundle;
	}

	public void setDrawButtonVisibility(boolean isVisible) {
		if (drawButton != null) {
			drawButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	public void setEditTextEnabled(boolean isEnabled) {
		editLayout.setEditTextEnabled(isEnabled);
		// The draw button's accessibility importance follows the editor's enabled state.
		drawButton.setImportantForAccessibility(isEnabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	public void setOnCommentListener(OnCommentListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		editLayout.setOnFocusChangeListener(listener);
	}

	public void setPositiveButton(Button button) {
		// The old button is hidden and the given one shown in its place; nothing happens while
		// positiveButton is null.
		if (positiveButton != null) {
			positiveButton.setVisibility(View.GONE);
			positiveButton = button;
			positiveButton.setVisibility(View.VISIBLE);
		}
	}
}

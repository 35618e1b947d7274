/*
 * Bundles one deferred action with the object it acts on, so that a single Runnable class can be
 * posted for many unrelated UI and storage tasks. The constructor stores target and type. run()
 * switches on type, casts target to the class that case expects, and calls into it. No state
 * passes between cases apart from these two final fields. Each type must be paired with a target
 * of the matching class, or the cast throws ClassCastException when the action runs.
 */
package com.privivik.android.sdk.pen.setting.favoritepen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.privivik.android.sdk.pen.setting.handwriting.SpenLineSizeView;
import com.privivik.android.sdk.pen.setting.handwriting.SpenUserLabelSlider;
import com.privivik.android.sdk.pen.setting.remover.SpenRemoverPreviewControl;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DalmeViaApplyItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileBaseActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailPagerFragment;
import com.talriren.pen.ui.artwork.LockableScrollView;
import com.talriren.pen.ui.artwork.ArtworkDetailPagerAdapter;
import com.talriren.pen.ui.artwork.ArtworkDetailInfo;
import com.talriren.pen.ui.artwork.social.CommentEditorController;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.collection.CollectionListAdapter;
import com.talriren.pen.ui.collection.CollectionListFragment;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.coloring.DetailPagerAdapter;
import com.talriren.pen.ui.comment.drawing.DrawingCommentListener;
import com.talriren.pen.ui.comment.drawing.DrawingCommentView;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.OfflineModeActivity;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenDialogActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.HistoryChangeListener;
import com.talriren.pen.ui.drawing.activity.basicpainting.ObjectChangeListener;
import com.talriren.pen.ui.drawing.activity.basicpainting.StrokeReplayListener;
import com.talriren.pen.ui.drawing.activity.basicpainting.ReplaySeekBarListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.MainActivity;

import category.CategoryFragment;

import app.dalmevia.DalmeViaFragment;
import app.callback.CallbackDispatcher;
import app.database.DraftManager;
import app.databinding.ToolbarTabsBinding;
import app.drawing.layers.ArtworkListFragment;
import app.drawing.layers.RecyclerListFragment;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.util.Utils2;
import app.brush.settings2.BrushSettingSeekBarView;
import app.brush.dialogs.DuplicateBrushDialog;
import app.brush.dialogs.RenameBrushDialog;

import org.slf4j.helpers.c_2;

import java.io.File;

import vellalor.lifecycle.u0_2;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

/**
 * Runnable that dispatches to one of several targets, chosen by its type.
 */
public final class DispatchRunnable implements java.lang.Runnable {
	/**
	 * Object the chosen action works on. It is set once in the constructor and cast in run() to
	 * the class that the case for type expects.
	 */
	public final Object target;
	/**
	 * Selects the action. Values 0 to 28 each have their own case. Every other value, negatives
	 * included, falls to the default branch, which treats target as a RenameBrushDialog.
	 */
	public final int type;

	public DispatchRunnable(Object obj, int i) {
		type = i;
		target = obj;
	}

	public void run() {
		switch(type) {
		case 0:
			SpenFavoritePenLayoutControl$createAnimatorSet$2.runAfterAnimation((SpenFavoritePenLayoutControl) target);
			break;
		case 1:
			SpenLineSizeView.refreshLineSize((SpenLineSizeView) target);
			break;
		case 2:
			SpenUserLabelSlider.refreshLabels((SpenUserLabelSlider) target);
			break;
		case 3:
			SpenRemoverPreviewControl.refreshPreview((SpenRemoverPreviewControl) target);
			break;
		case 4:
		{
			// Here target is the draft file itself, but what gets passed on below is its parent
			// folder, not the file.
			File draft = (File) target;
			u0_2 lock = DraftManager.lock;
			Utils2.checkNotNullParameter(draft, "$draft");
			// Example: a draft at .../drawing/abc/page has parent abc, which is passed to m_2.E. A
			// draft at .../drawing/page has parent drawing and is skipped. A file with no parent
			// is skipped as well.
			File parentFile = draft.getParentFile();
			// The root folders of drawings, colorings and live drawings are skipped
			if (parentFile != null && !Utils2.equalsNullSafe(parentFile.getName(), "drawing")
					&& !Utils2.equalsNullSafe(parentFile.getName(), "coloring")
					&& !Utils2.equalsNullSafe(parentFile.getName(), "livedrawing")) {
				m_2.E(parentFile);
			}
			break;
		}
		case 5:
		{
			DalmeViaFragment fragment = (DalmeViaFragment) target;
			int mode = DalmeViaFragment.DEFAULT_MODE;
			fragment.getClass();
			DraftManager.lock.g();
			String draftId = fragment.draftId;
			// Keeps this initial value when the cursor is null, has no rows or the query fails; in
			// those cases applyItem is not rebuilt below.
			String contentUrl = "";
			String[] projection = {"art_filter_content_url"};
			String[] selectionArgs = {draftId};
			try {
				// Asks the drafts provider for the art_filter_content_url column of rows whose
				// draft_page_id equals draftId. Only the first row is read.
				Cursor cursor = DraftManager.getContentResolver().query(PenupDraftsProvider.CONTENT_URI, projection, "draft_page_id= ?", selectionArgs, null);
				Throwable failure = null;
				try {
					if (cursor != null && cursor.getCount() != 0) {
						cursor.moveToFirst();
						String string = cursor.getString(cursor.getColumnIndex("art_filter_content_url"));
						Utils2.requireNotNullMessage(string, "getString(...)");
						contentUrl = string;
					}
				} catch (Throwable e) {
					failure = e;
					// The failure is recorded before rethrowing so that closeFinally can pair it
					// with any close error. The rethrow then reaches the outer catch, which prints
					// any Exception and carries on, so pendingUri is still assigned.
					throw e;
				} finally {
					// Closes the cursor, attaching a close failure to the original one
					AppUtils.closeFinally(cursor, failure);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.pendingUri = contentUrl;
			int helperState = c_2.s;
			// An empty URL leaves any earlier applyItem in place instead of replacing it.
			if (!TextUtils.isEmpty(contentUrl)) {
				fragment.applyItem = new DalmeViaApplyItem(fragment.pendingUri);
			}
			break;
		}
		case 6:
		{
			// Here target is a CallbackDispatcher that wraps the fragment. applyItem must already
			// be set, or getContentUrl throws a NullPointerException.
			DalmeViaFragment fragment = (DalmeViaFragment) ((CallbackDispatcher) target).target;
			// Persists the URL for this draft first, then copies it into pendingUri so that both
			// hold the same value.
			DrawingViewUtils.saveDalmeViaUrl(fragment.draftId, fragment.applyItem.getContentUrl());
			fragment.pendingUri = fragment.applyItem.getContentUrl();
			break;
		}
		case 7:
		{
			ProfileBaseActivity activity = (ProfileActivity) target;
			int flag = ProfileActivity.DEFAULT_FLAG2;
			Utils2.checkNotNullParameter(activity, "this$0");
			ToolbarTabsBinding binding = activity.getBinding();
			String coverImageUrl = activity.coverImageUrl;
			android.widget.ImageView.ScaleType scaleType = android.widget.ImageView.ScaleType.CENTER_CROP;
			// Loads the stored cover image URL into the header view, center-cropped.
			binding.header.loadImage(activity, coverImageUrl, scaleType);
			break;
		}
		case 8:
		{
			ArtworkDetailPagerAdapter pagerAdapter = (ArtworkDetailPagerAdapter) target;
			// Repeats onPageSelected for whichever page the pager shows when this runs, not the
			// page it showed when the runnable was posted.
			pagerAdapter.onPageSelected(pagerAdapter.activity.binding.viewPager.getCurrentItem());
			break;
		}
		case 9:
		{
			ArtworkDetailPagerFragment fragment = ((ArtworkDetailPagerFragment) target);
			ArtworkDetailInfo detailPresenter = fragment.detailPresenter;
			String id = fragment.artwork.getId();
			// The cached artwork is bound only when a request object exists and an item is stored.
			// If either one is null, the artwork is requested again by id.
			if (detailPresenter.detailRequest != null) {
				ArtworkItem item = detailPresenter.artworkItem;
				if (item != null) {
					detailPresenter.bindArtwork(item);
					break;
				}
			}
			detailPresenter.requestArtwork(id);
			break;
		}
		case 10:
			((LockableScrollView) target).touchCount = 0;
			break;
		case 11:
			((SlidingBottomTabLayout) target).needsLayout = false;
			break;
		case 12:
		{
			ArtworkListFragment fragment = ((CategoryFragment) target);
			int mode = CategoryFragment.DEFAULT_MODE;
			fragment.swipeRefresh.setRefreshing(false);
			break;
		}
		case 13:
		{
			CollectionListAdapter adapter = (CollectionListAdapter) target;
			int mode = CollectionListFragment.DEFAULT_MODE;
			Utils2.checkNotNullParameter(adapter, "$it");
			adapter.hasThumbnailsShown = false;
			break;
		}
		case 14:
		{
			DetailPagerAdapter adapter = (DetailPagerAdapter) target;
			adapter.onPageSelected(((ColoringPageDetailActivity) adapter.activity).binding.detailPager.getCurrentItem());
			break;
		}
		case 15:
		{
			DrawingCommentView view = ((DrawingCommentView) target);
			int value = DrawingCommentView.defaultValue;
			Utils2.checkNotNullParameter(view, "this$0");
			DrawingCommentListener drawListener = view.onDrawListener;
			// Nothing happens when no draw listener is attached or its activity is null. A
			// listener that is not a CommentEditorController, or an activity that is not a
			// MessageCallback, throws ClassCastException.
			if (drawListener != null) {
				Activity activity = ((CommentEditorController) drawListener).activity;
				if (activity != null) {
					((MessageCallback) activity).handleMessage(Enums.MessageType.COMMENT);
				}
			}
			break;
		}
		// Target serves as both the launching Context and the Intent's package context when
		// MainActivity is started with a fixed flag set.
		case 16:
			((Context) target).startActivity(new Intent((Context) target, MainActivity.class).setFlags(268468224));
			break;
		case 17:
		{
			BaseActivity activity = ((BaseActivity) target);
			activity.loginManager.clearSession();
			activity.showProgressDialog(false);
			break;
		}
		case 18:
		{
			OfflineModeActivity activity = ((OfflineModeActivity) target);
			int mode = OfflineModeActivity.DEFAULT_VALUE;
			activity.getClass();
			// Connectivity is checked when this runs. If connected, onNetworkRestored is called;
			// otherwise only showProgressDialog(false) is called.
			if (NetworkUtils.isNetworkConnected()) {
				activity.onNetworkRestored();
			} else {
				activity.showProgressDialog(false);
			}
			break;
		}
		case 19:
		{
			ScrollView scrollView = ((ScrollView) target);
			int value = CommentEditorAlertDialogFragment.NO_VALUE;
			scrollView.fullScroll(130);
			break;
		}
		case 20:
		{
			RecyclerListFragment fragment = ((RecyclerListFragment) target);
			fragment.scrollHandle.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), android.R.anim.fade_out));
			fragment.scrollHandle.setVisibility(8);
			break;
		}
		case 21:
		{
			HistoryChangeListener listener = (HistoryChangeListener) target;
			listener.getClass();
			// When m_2.E0() returns false, a not-enough-space dialog is shown first. The undo/redo
			// refresh, the four flag writes and the log line below happen either way.
			boolean ready = m_2.E0();
			SpenBasicPaintingBaseActivity activity = listener.activity;
			if (!ready) {
				AppUtils.showNotEnoughSpaceDialog(activity.activityMode, 2, activity);
			}
			activity.updateUndoRedoButtons();
			activity.historyChanged = true;
			activity.smudgeActive = true;
			activity.redoApplied = true;
			activity.brushStarted = false;
			int initialValue = SpenBasicPaintingBaseActivity.INITIAL_VALUE;
			PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity", PLog.LogCategory.COMMON, "Brush is not working.");
			break;
		}
		case 22:
			((ObjectChangeListener) target).activity.penSettingView.hidePopup();
			break;
		case 23:
		{
			SpenBasicPaintingBaseAutoSaveActivity activity = ((SpenBasicPaintingBaseAutoSaveActivity) target);
			int state = SpenBasicPaintingBaseAutoSaveActivity.STATE_IDLE;
			// The auto-save dialog appears only when shouldAutoSave() is true at run time.
			if (activity.shouldAutoSave()) {
				activity.showAutoSaveDialog();
			}
			break;
		}
		case 24:
		{
			ReplaySeekBarListener listener = (ReplaySeekBarListener) target;
			SpenBasicPaintingBaseLiveDrawingActivity activity = listener.activity;
			// Speed and position are restored before resuming, so playback continues from
			// lastPlayedFrame at playSpeed. With no controller, this step is skipped.
			if (activity.getReplayController() != null) {
				activity.getReplayController().setReplaySpeed(activity.playSpeed);
				activity.getReplayController().setReplayPosition(activity.lastPlayedFrame);
				activity.getReplayController().resumeReplay();
			}

			// Immersive flags are set only on wide screens. The same flag is handed to a
			// MainThreadRunnable posted 100 ms later on this thread's Looper, so run() must
			// execute on a thread that has one, because a Handler built on a null Looper throws.
			boolean wide = DrawingViewUtils.isTabletWidth600(activity);
			if (wide) {
				DrawingViewUtils.setImmersiveFlags(activity.getWindow());
			}

			(new Handler(Looper.myLooper())).postDelayed(new com.google.android.exoplayer2.audio.MainThreadRunnable(2, listener, wide), 100L);
			break;
		}
		case 25:
			((SpenBasicPaintingBaseSaveAndOpenDialogActivity) target).onExitAction();
			break;
		case 26:
		{
			// owner must be a SpenLiveDrawingActivity. Its play state is shown and a replay
			// capture is saved before the drawing view is made active again.
			StrokeReplayListener listener = (StrokeReplayListener) target;
			((SpenLiveDrawingActivity) listener.owner).showPlayState();
			((SpenLiveDrawingActivity) listener.owner).saveReplayCapture();
			((SpenLiveDrawingActivity) listener.owner).setDrawingViewActive(true);
			break;
		}
		case 27:
			((BrushSettingSeekBarView) target).errorShown = false;
			break;
		case 28:
		{
			DuplicateBrushDialog dialog = ((DuplicateBrushDialog) target);
			int action = DuplicateBrushDialog.DEFAULT_ACTION;
			// Opens the soft keyboard on the name field's inner EditText. The default branch does
			// the same for the rename dialog.
			AppUtils.showKeyboard(dialog.getContext(), dialog.nameEditText.getEditText());
			break;
		}
		default:
		{
			RenameBrushDialog dialog = ((RenameBrushDialog) target);
			int action = RenameBrushDialog.DEFAULT_ACTION;
			AppUtils.showKeyboard(dialog.getContext(), dialog.nameEditText.getEditText());
		}
		}

	}
}

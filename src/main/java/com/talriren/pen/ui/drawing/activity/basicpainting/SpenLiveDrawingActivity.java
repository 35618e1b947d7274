/*
 * Runs a draw-along screen where a downloaded painting page is replayed stroke by stroke in a
 * replay view that sits beside the user's own painting canvas. onCreate builds the replay view and
 * looks for the page file on disk. If the file is missing, it shows a progress dialog and
 * downloads it; otherwise it calls initReplayPage. initReplayPage opens the replay document,
 * restores the per-page layer settings and last frame from the drafts provider, and starts or
 * pauses the replay. startPlayback and pausePlayback switch which view is active, copying each
 * view's captured page into the other as a sketch image. Draft saves carry the layer options, and
 * a result code of 3 also writes a post JPEG and opens the posting screen.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.engine.pointericon.SpenToolTip;
import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.android.sdk.pen.pen.SpenPenUtil;
import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.model.LiveDrawingOptions;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bumptech.glide.Glide;
import com.bralelio.draw.proxy.SupportProxy;

import analytics.AnalyticsTracker;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;
import app.callback.ImageTarget;
import app.canvas.FixedScaleCanvasView;
import app.canvas.PaintingCanvasView;
import compat.ColorUtils;
import retry.RetryIntentListener;
import app.drawing.pen.PenSettingView;
import app.drawing.pen.BrushLayoutPenSettingView;
import app.sync.TypedHolder;
import save.DraftCopyRequest;
import save.DraftSaveRequest;
import save.DrawingSaveTask;
import save.SaveCallback;
import save.SaveTask;
import save.ThumbnailSaveTask;
import app.util.Utils2;

import java.io.File;
import java.io.IOException;

public class SpenLiveDrawingActivity extends SpenBasicPaintingBaseLiveDrawingActivity {
  public static final int DEFAULT_VALUE4;
  /**
   * Set only by resolveLocalFilePath, and only when the page file already exists on disk. While it
   * is null, onCreate downloads the page instead of opening it. initReplayPage opens replayDoc
   * from this path.
   */
  public String liveDrawingFilePath;
  /**
   * Built by prepareDraftPaths as a .jpg path in the draft directory. For draftType "livedrawing"
   * and suffix "p1" the file name is "livedrawing_post_p1.jpg". When the save result is 3,
   * startDraftSave writes the captured canvas to this path.
   */
  public String postFilePath;
  public LiveDrawingPageItem livePageItem;
  /**
   * Created lazily in initReplayPage, and only once fileName is non-empty. It is reused on later
   * calls rather than rebuilt.
   */
  public LiveDrawingController pageRequest;
  /**
   * initReplayPage skips the page start request when fileName equals this id.
   */
  public String lastRequestedPageId;
  public RelativeLayout replayContainer;
  public FixedScaleCanvasView replayView;
  public SpenPaintingDoc replayDoc;
  public SpenToolTip toolTip;
  /**
   * contentOffsetX and contentOffsetY are recomputed on every updateCanvasScale call from the
   * canvas container size and the replay view's scale.
   */
  public float contentOffsetX;
  public float contentOffsetY;
  /**
   * Runtime handle of a replayDoc object. When auto pen settings are on, startPlayback looks it up
   * so the pen panel matches that stroke.
   */
  public int nextStrokeHandle;
  /**
   * One shared instance. applyStrokePenInfo changes it in place and then passes it to
   * penSettingView.
   */
  public final SpenSettingUIPenInfo penSettingInfo = new SpenSettingUIPenInfo();
  public final SocialActionDispatcher brushLayoutClickListener = new SocialActionDispatcher(this, 10);
  public final PanelTouchListener replayTouchListener = new PanelTouchListener(this, 7);
  
  private static final String TAG = "com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity";
  
  static {
    DEFAULT_VALUE4 = 0;
  }
  
  public static boolean isAutoPenSettings() {
    // Defaults to true when the preference has never been written. startPlayback reads it on every
    // call, and onMoreOptionSelected reports it to analytics.
    boolean bool = PreferenceStores.settingPreferences.getBoolean("live_drawing_auto_pen_settings", true);
    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "isAutoPenSettings, " + bool);
    return bool;
  }
  
  public static boolean isAutoStopSettings() {
    // Also defaults to true. Within this class it is only read for the analytics event in
    // onMoreOptionSelected.
    boolean bool = PreferenceStores.settingPreferences.getBoolean("live_drawing_auto_stop_settings", true);
    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "isAutoStopSettings, " + bool);
    return bool;
  }
  
  /**
   * Makes the pen settings match a replayed stroke. The stroke's pen name, size and color are
   * copied only when at least one of them differs from penSettingInfo, so repeated calls with the
   * same stroke change nothing. A null stroke is ignored. The size level is derived from the pen
   * name and size through SpenPenUtil.
   */
  public final void applyStrokePenInfo(SpenObjectStroke stroke) {
    boolean bool = false;
    SpenSettingUIPenInfo spenSettingUIPenInfo = this.penSettingInfo;
    // All three checks must pass before anything is copied: the info exists, the stroke is
    // non-null, and some field differs.
    if (spenSettingUIPenInfo != null && stroke != null && (!spenSettingUIPenInfo.name.equals(stroke.getPenName()) || spenSettingUIPenInfo.size != stroke.getPenSize() || spenSettingUIPenInfo.color != stroke.getColor()))
      bool = true; 
    if (bool) {
      spenSettingUIPenInfo.name = stroke.getPenName();
      spenSettingUIPenInfo.size = stroke.getPenSize();
      spenSettingUIPenInfo.sizeLevel = SpenPenUtil.convertSizeToSizeLevel(this, stroke.getPenName(), stroke.getPenSize());
      spenSettingUIPenInfo.color = stroke.getColor();
      // This name is the SDK's preloaded eraser pen. Eraser selection is switched on or off only
      // when the draw tool button's selected state disagrees with the stroke's pen, which keeps
      // the toolbar in step with the stroke.
      if (stroke.getPenName().equals("com.samsung.android.sdk.pen.pen.preload.Eraser")) {
        if (!this.binding.subMenu.drawToolButton.isSelected())
          setEraserSelected(true); 
      } else if (this.binding.subMenu.drawToolButton.isSelected()) {
        setEraserSelected(false);
      } 
      // The HSV array is derived from the packed color. For example, opaque pure red 0xFFFF0000
      // gives hue 0, saturation 1 and value 1. applyHsvToPens runs before setPenInfo so the pens
      // already carry that color when the new info is applied.
      Color.colorToHSV(spenSettingUIPenInfo.color, spenSettingUIPenInfo.hsv);
      this.penSettingView.applyHsvToPens(spenSettingUIPenInfo.hsv);
      this.penSettingView.setPenInfo(spenSettingUIPenInfo);
    } 
  }
  
  /**
   * Synchronized on the activity, the same lock as the page-loading block in onCreate. The
   * download URL always comes from livePageItem with ".spp" appended, for example ".../abc"
   * becomes ".../abc.spp". pageId is only checked for null and then handed to the ImageTarget,
   * which receives the downloaded file.
   */
  public final synchronized void downloadPageFile(String pageId) {
    if (this.livePageItem == null || pageId == null)
      return; 
    Glide.with(PenUpApp.instance.getApplicationContext()).downloadOnly().load(this.livePageItem.getFileUrl() + ".spp").into(new ImageTarget(this, pageId, 3));
  }
  
  /**
   * replayView must already exist, because setPaintingDoc is called on it without a check. Runtime
   * exceptions from opening or attaching the document propagate. Checked exceptions are only
   * logged, and the method carries on with the layer and replay setup.
   */
  public final void initReplayPage() {
    try {
      // Closing the previous replay document first means a second call does not leave the earlier
      // document open.
      SpenPaintingDoc oldReplayDoc = this.replayDoc;
      if (oldReplayDoc != null)
        oldReplayDoc.close(); 
      // The replay document is opened at the standard preset canvas width, the same preset that
      // setupPainting uses for the painting document.
      this.replayDoc = new SpenPaintingDoc(this, this.liveDrawingFilePath, null, Enums.CanvasSizePresets.STANDARD.getWidth(), 0);
      this.replayView.setPaintingDoc(this.replayDoc, true);
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (Exception exception) {
      PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
      PenLog.logError(TAG, logCategory, "Fail to capture Replay View.");
    } 
    updateLayerListLayout();
    // Layer settings are stored per page in the drafts provider, keyed by draft_page_id equal to
    // fileName. When no row matches, the visibility and opacity fields keep whatever values they
    // already had.
    String str1 = this.fileName;
    if (str1 != null) {
      String[] arrayOfString1 = { "live_drawing_is_my_artwork_visible", "live_drawing_is_original_visible", "live_drawing_my_artwork_opacity", "live_drawing_original_opacity" };
      String[] arrayOfString2 = { str1 };
      ContentResolver contentResolver = getContentResolver();
      try {
        Cursor cursor = contentResolver.query(PenupDraftsProvider.CONTENT_URI, arrayOfString1, "draft_page_id= ?", arrayOfString2, null);
        if (cursor != null) {
          // This is try-with-resources written out by hand. On any failure the cursor is closed, a
          // close failure is attached as suppressed, and the original throwable is rethrown to the
          // outer catch, which only prints it.
          try {
            if (cursor.getCount() != 0) {
              cursor.moveToFirst();
              this.isMyArtworkVisible = (cursor.getInt(cursor.getColumnIndex("live_drawing_is_my_artwork_visible")) == 1);
              this.isOriginalVisible = (cursor.getInt(cursor.getColumnIndex("live_drawing_is_original_visible")) == 1);
              this.myArtworkOpacity = cursor.getInt(cursor.getColumnIndex("live_drawing_my_artwork_opacity"));
              this.originalOpacity = cursor.getInt(cursor.getColumnIndex("live_drawing_original_opacity"));
            } 
          } catch (Throwable throwable) {
            try {
              cursor.close();
            } catch (Throwable throwable1) {
              throwable.addSuppressed(throwable1);
            } 
            throw throwable;
          } 
          cursor.close();
        } 
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
    } 
    // Each tooltip names the action a tap would perform. A visible layer shows the "hide" string
    // and a hidden one shows the "show" string.
    SupportProxy.setTooltipText(this.binding.myArtworkVisibilityButton, getResources().getString(this.isMyArtworkVisible ? R.string.layer_button_image_hide : R.string.layer_button_image_show));
    this.binding.myArtworkVisibilityButton.setOnClickListener(new LiveDrawingClickListener(this, 2));
    SupportProxy.setTooltipText(this.binding.originalVisibilityButton, getResources().getString(!this.isOriginalVisible ? R.string.layer_button_image_show : R.string.layer_button_image_hide));
    this.binding.originalVisibilityButton.setOnClickListener(new LiveDrawingClickListener(this, 3));
    // The two layer thumbnails are described as layer 1 of 2 (my artwork) and layer 2 of 2
    // (original).
    DrawingViewUtils.setTooltipWithTwoLines(this.binding.myArtworkImage, getString(R.string.ps_comma_ps, getString(R.string.live_drawing_layer_my_artwork), getString(R.string.pd_of_pd, Integer.valueOf(1), Integer.valueOf(2))), getString(R.string.double_tap_to_open_layer_settings));
    DrawingViewUtils.setTooltipWithTwoLines(this.binding.originalImage, getString(R.string.ps_comma_ps, getString(R.string.live_drawing_layer_original), getString(R.string.pd_of_pd, Integer.valueOf(2), Integer.valueOf(2))), getString(R.string.double_tap_to_open_layer_settings));
    this.binding.myArtworkImage.setOnClickListener(new LiveDrawingClickListener(this, 4));
    this.binding.originalImage.setOnClickListener(new LiveDrawingClickListener(this, 5));
    // The replay controls are wired only when the replay view exists. All of them derive from the
    // loaded document's duration and frame count.
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    if (spenPaintingSurfaceView != null) {
      // replays of an hour or longer use the long time format
      if (spenPaintingSurfaceView.getReplayDuration() / 3600.0F >= 1.0F)
        this.isReplayRunning = true; 
      // pendingRequest holds the replay frame count. It bounds both the seek bar and the restored
      // frame further down.
      this.pendingRequest = this.replayView.getReplayFrameCount();
      this.binding.subMenu.playButtonArea.setOnClickListener(this.myArtworkToggleListener);
      // The seek bar runs from 0 to frame count minus 1. For example, 500 frames give positions 0
      // to 499.
      this.binding.subMenu.replaySeekBar.setMax(this.pendingRequest - 1);
      this.binding.subMenu.replaySeekBar.setOnSeekBarChangeListener(this.layerTouchListener);
      this.binding.subMenu.speedButton.setOnClickListener(new LiveDrawingClickListener(this, 6));
      updateSpeedButton();
      // Both time labels use the same format flag chosen above, so they stay consistent with each
      // other.
      int replayDuration = this.replayView.getReplayDuration();
      this.binding.subMenu.durationTimeText.setText(Utils2.formatSeconds(replayDuration, this.isReplayRunning));
      this.binding.subMenu.currentTimeText.setText(Utils2.formatSeconds(0, this.isReplayRunning));
    } 
    if (this.replayView != null) {
      // Replay state 3 restarts playback from the beginning. Every other state restores the last
      // frame and then decides whether to play.
      if (this.replayState == 3) {
        restartPlayback();
      } else {
        // A lastPlayedFrame of 0 means no position is held in memory, so the frame saved for this
        // page in the drafts provider is used instead.
        int frame = this.lastPlayedFrame;
        if (frame == 0) {
          String str = this.fileName;
          if (str != null) {
            String[] arrayOfString1 = { "replay_last_frame" };
            String[] arrayOfString2 = { str };
            ContentResolver contentResolver = getContentResolver();
            frame = 0;
            try {
              Cursor cursor = contentResolver.query(PenupDraftsProvider.CONTENT_URI, arrayOfString1, "draft_page_id= ?", arrayOfString2, null);
              if (cursor != null) {
                try {
                  if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    frame = cursor.getInt(cursor.getColumnIndex("replay_last_frame"));
                  } 
                } catch (Throwable throwable) {
                  try {
                    cursor.close();
                  } catch (Throwable throwable1) {
                    throwable.addSuppressed(throwable1);
                  } 
                  throw throwable;
                } 
                cursor.close();
              } 
            } catch (Exception exception) {
              exception.printStackTrace();
            } 
            PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLiveDrawingActivity", logCategory, "Loaded last frame : " + frame);
            // A stored frame outside 1 to frame count minus 1 falls back to 0. For example, with
            // 500 frames, a stored 600 or a stored -3 both become 0.
            if (!(frame > 0 && frame < this.pendingRequest))
              frame = 0; 
          } else {
            frame = 0;
          } 
        } 
        // The replay is started and immediately paused so that setReplayPosition has an active
        // replay to seek within. lastPlayedFrame is updated before the seek, so it keeps the
        // chosen frame even if the seek fails.
        this.replayView.startReplay();
        this.replayView.pauseReplay();
        try {
          this.lastPlayedFrame = frame;
          this.replayView.setReplayPosition(frame);
        } catch (Exception exception) {
          PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
          PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLiveDrawingActivity", logCategory, "Replay position is not set.");
        } 
        // States 0 and 1 start playing unless shouldAutoSave() is true. If the palm rejection
        // popup is due, the tip runnable is posted 300 ms later instead of calling startPlayback
        // here. State 2 stays paused.
        int state = this.replayState;
        if (state != 0 && state != 1) {
          if (state == 2)
            pausePlayback(); 
        } else if (!shouldAutoSave()) {
          if (DrawingViewUtils.shouldShowPalmRejectionPopup(this, this.spenSupported)) {
            (new Handler(Looper.myLooper())).postDelayed(new LiveDrawingTipRunnable(this, 0), 300L);
          } else {
            startPlayback();
          } 
        } 
      } 
    } 
    // The controller takes fileName as its page id. Its callback is an ActivityControllerCallback
    // bound to this activity.
    if (this.pageRequest == null) {
      String str = this.fileName;
      if (str != null && !str.equals("")) {
        this.pageRequest = new LiveDrawingController(this, this.fileName);
        this.pageRequest.setRequestListener(new ActivityControllerCallback(this, 1));
      } 
    } 
    // The start request is sent with request code 1000, and the controller id is appended to the
    // page drawing start URL. Because fileName is dereferenced here, this assumes fileName is
    // non-null whenever pageRequest exists.
    if (this.pageRequest != null && !this.fileName.equals(this.lastRequestedPageId)) {
      BaseRequestController baseRequestController = this.pageRequest;
      baseRequestController.startRequest(1000, Url.withAppendedId(LiveDrawing.PAGE_DRAWING_START_URL, baseRequestController.getId()));
    } 
  }
  
  /**
   * Expects the page file at <account dir>/livedrawing/<fileName>/livedrawing_page_<fileName>.spp.
   * For fileName "42" the file name is "livedrawing_page_42.spp". When the directory cannot be
   * made or the file is absent, liveDrawingFilePath is left unchanged.
   */
  public final void resolveLocalFilePath() {
    String str1 = this.accountId;
    String str2 = this.fileName;
    int i = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
    File file = Utils2.ensureDirectory(str1, "livedrawing", str2);
    String str3;
    if (file == null) {
      str3 = null;
    } else {
      str3 = file.getPath() + File.separator + "livedrawing_page_" + str2 + ".spp";
    } 
    if (str3 != null && (new File(str3)).exists())
      this.liveDrawingFilePath = str3; 
  }
  
  @Override
  public final boolean isSaveEnabled() {
    // Saving is offered only when a draft already exists for this account and page id.
    return DrawingViewUtils.hasDraft(this.accountId, this.fileName);
  }
  
  /**
   * When there is no network connection, an error dialog is shown whose retry listener holds the
   * same intent, and the activity stays open. Otherwise the posting screen starts, postPending is
   * cleared, and this activity finishes.
   */
  public final void launchPostActivity(Intent intent) {
    if (!NetworkUtils.isNetworkConnected()) {
      WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NETWORK_ERROR, 0, new RetryIntentListener(this, intent, 5), null));
      return;
    } 
    startActivity(intent);
    this.postPending = false;
    finish();
  }
  
  @Override
  public final void deselectEraser() {
    // Undo, redo and the eraser actions each run the parent behavior first and then close the
    // layer list, so the list does not stay open over a canvas that has just changed.
    super.deselectEraser();
    hideLayerList();
  }
  
  @Override
  public final void restoreEraser() {
    super.restoreEraser();
    hideLayerList();
  }
  
  @Override
  public final void undo() {
    super.undo();
    hideLayerList();
  }
  
  @Override
  public final void redo() {
    super.redo();
    hideLayerList();
  }
  
  @Override
  public final boolean isPlaybackSupported() {
    // Returns true only while the replay view exists and reports state 1.
    // updateContentDescriptions labels the play button "pause" in that state.
    boolean bool;
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    if (spenPaintingSurfaceView != null && spenPaintingSurfaceView.getReplayState() == 1) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public final void setupPainting() {
    // Listeners are unregistered before the document is replaced. A pending temp note file takes
    // priority over paintFilePath. If the document cannot be created, the activity finishes,
    // because the later steps need paintingDoc.
    try {
      unregisterListeners();
      String str2 = DrawingViewUtils.hasTempFile() ? StoragePaths.tempNoteFile : this.paintFilePath;
      this.paintingDoc = new SpenPaintingDoc(this, Enums.CanvasSizePresets.STANDARD.getWidth(), Enums.CanvasSizePresets.STANDARD.getHeight(), str2);
      Object appLock = vellalor.core.app.ThemeHelper.a;
      this.paintingDoc.setBackgroundColor(ColorUtils.getColor(this, R.color.drawing_canvas_background_color));
    } catch (Exception exception) {
      exception.printStackTrace();
      finish();
    } 
  }
  
  @Override
  public final DraftItem loadDraftItem(String name) {
    long l = System.currentTimeMillis();
    DraftItem draftItem = this.draftItem;
    // Each call makes a new DraftItem stamped with the current time. It keeps the existing draft's
    // drawing mode when there is one and otherwise uses activityMode, at the standard preset size.
    DraftItem draftItem1 = new DraftItem(name, l, (draftItem != null) ? draftItem.getDrawingMode() : this.activityMode, this.draftImagePath, Enums.CanvasSizePresets.STANDARD.getWidth(), Enums.CanvasSizePresets.STANDARD.getHeight(), 1, 0);
    return draftItem1;
  }
  
  @Override
  public final String getDefaultDraftPath() {
    // Assigns draftImagePath as a side effect. loadDraftItem later reads that field.
    return this.draftImagePath = DrawingViewUtils.getDraftPath(this.accountId, "livedrawing", this.fileName);
  }
  
  @Override
  public final DraftSaveRequest createSaveRequest(int type, DraftItem item, SaveCallback callback) {
    // Wraps the save in a DraftCopyRequest carrying both layers' opacity and visibility plus
    // lastPlayedFrame, the same five values initReplayPage restores for the page.
    return new DraftCopyRequest(type, item, callback, new LiveDrawingOptions(this.myArtworkOpacity, this.isMyArtworkVisible, this.isOriginalVisible, this.originalOpacity, this.lastPlayedFrame));
  }
  
  @Override
  public final String getDraftBaseName() {
    return "livedrawing";
  }
  
  @Override
  public final String getCurrentItemId() {
    // A loaded draft's id takes priority over the live page's id. With neither present, the result
    // is null.
    DraftItem draftItem = this.draftItem;
    if (draftItem != null)
      return draftItem.getId(); 
    LiveDrawingPageItem liveDrawingPageItem = this.livePageItem;
    if (liveDrawingPageItem != null)
      return liveDrawingPageItem.getId(); 
    return null;
  }
  
  @Override
  public final String getDraftItemId() {
    return this.fileName;
  }
  
  @Override
  public final FixedScaleCanvasView getReplayController() {
    return this.replayView;
  }
  
  @Override
  public final SaveTask createSaveTask(String path) {
    // The save task writes the painting document and view through the current saveRequest, not
    // through the replay document.
    return new DrawingSaveTask(path, this.paintingDoc, this.paintingView, this.saveRequest);
  }
  
  @Override
  public final void onCanvasResized() {
    // Keeps the toolbar in step with the canvas tool type after a resize. Type 7 is the value
    // setDrawingViewActive uses for the eraser, and here it marks the draw tool button as
    // selected. Types 2 and 9 clear the eraser selection.
    PaintingCanvasView paintingCanvasView = this.paintingView;
    if (paintingCanvasView == null)
      return; 
    int i = paintingCanvasView.getCurrentToolTypeAction();
    if (i == 7) {
      this.binding.subMenu.drawToolButton.setSelected(true);
      this.binding.subMenu.drawToolButtonBackground.setBackgroundResource(DrawingViewUtils.isLightBarsEnabled() ? R.drawable.drawing_toolbar_selected_btn_bg_dark : R.drawable.drawing_toolbar_selected_btn_bg);
    } else if (i == 2 || i == 9) {
      clearEraserSelection();
    } 
  }
  
  @Override
  public final void onDocumentChanged() {}
  
  @Override
  public final void onDrawingIdle() {
    // The layer bubble tip is shown at most once. It needs tool state 6, the palm rejection popup
    // must not be due, and the preference flag must still be true. The flag is then set to false.
    if (this.toolTypeState == 6) {
      boolean bool = true;
      boolean bool1 = DrawingViewUtils.shouldShowPalmRejectionPopup(this, this.spenSupported);
      if (bool1) {
        bool = false;
      } else {
        TypedHolder typedHolder = PreferenceStores.settingPreferences;
        if (!typedHolder.getBoolean("IS_LIVE_DRAWING_LAYER_TIP_NEEDED", true))
          bool = false; 
      } 
      if (bool) {
        this.binding.layerBubbleTip.setText(getResources().getString(R.string.live_drawing_hide_bg_bubble_tip_msg));
        View view = this.binding.layerBubbleTip;
        // The right margin is the sub-menu content margin, plus the centering offset in module
        // layout, plus the tool button margin and the button background size. For example, a 1080
        // px screen with a 720 px module and a 16 px margin gives 16 + 180 = 196. Adding an 8 px
        // margin and a 48 px button gives 252.
        int k = getSubMenuContentMargin(), j = k;
        if (isModuleTypeLayout())
          j = k + (DrawingViewUtils.getScreenWidthPx(this) - getSubMenuModuleWidth()) / 2; 
        k = getToolButtonMargin();
        k = k + j;
        k = getToolButtonBackgroundSize() + k;
        int subMenuHeight = getSubMenuHeight();
        // The bottom margin lifts the tip above the sub-menu by its height plus its bottom margin.
        j = getSubMenuBottomMargin() + subMenuHeight;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, k, j);
        view.setLayoutParams(marginLayoutParams);
        this.binding.layerBubbleTip.setVisibility(View.VISIBLE);
        this.binding.canvasContainer.setBubbleTip(this.binding.layerBubbleTip, UserInputDetectContainer.BubbleTipType.LIVE_DRAWING_LAYER_BUTTON);
        PreferenceStores.settingPreferences.putBoolean("IS_LIVE_DRAWING_LAYER_TIP_NEEDED", false);
      } 
    } 
  }
  
  public final void onDrawingStateChanged() {
    hideLayerList();
  }
  
  @Override
  public final void onError(int result) {
    // Only runs when the activity has a page id. When there are unsaved changes and a draft item,
    // a LiveDrawingRunnable runs on a new thread. Result 3 then opens the posting screen.
    super.onError(result);
    if (this.fileName == null)
      return; 
    if (DrawingViewUtils.isTabletWidth600(this))
      DrawingViewUtils.setImmersiveFlags(getWindow()); 
    PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
    PenLog.logDebug(TAG, logCategory, "onDraftSavedSuccess - mHasDraftChanges: " + this.savedWithUndo);
    if (this.draftItem != null && this.savedWithUndo)
      (new Thread(new LiveDrawingRunnable(this, 2))).start(); 
    if (result == 3) {
      Intent intent = new Intent(this, PostArtworkActivity.class);
      intent.putExtra("drawing_uri", this.postingFilePath);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      intent.putExtra("DRAWING_MODE", this.activityMode);
      // The page id is passed without its auto-save marker. For example, "auto_save_42" is sent as
      // "42".
      intent.putExtra("liveDrawingPageId", this.fileName.replace("auto_save_", ""));
      BaseItem baseItem = this.draftItem;
      if (baseItem != null)
        intent.putExtra("key_draft_id", baseItem.getId()); 
      intent.putExtra("brushStat", getBrushUsageJson().toString());
      // A challenge launch is passed through to the posting screen by copying the action and both
      // challenge extras.
      if ("android.scommunity.intent.action.POST_CHALLENGE".equals(getIntent().getAction())) {
        intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
        intent.putExtra("challenge_id", getIntent().getStringExtra("challenge_id"));
        intent.putExtra("challenge_title", getIntent().getStringExtra("challenge_title"));
      } 
      launchPostActivity(intent);
    } 
  }
  
  @Override
  public final void onMoreOptionSelected(int option) {
    super.onMoreOptionSelected(option);
    // Any option other than 9 copies the page file back out of the auto-save folder. This mirrors
    // the copy into that folder made in onCreate.
    if (option != 9)
      SpenBasicPaintingBaseAutoSaveActivity.copyPageFromAutoSaveFolder2(this.liveDrawingFilePath); 
    AnalyticsTracker.sendEvent("DrawingSettings", isAutoPenSettings() ? "AUTO_PEN_SETTING - ON" : "AUTO_PEN_SETTING - OFF", null);
    AnalyticsTracker.sendEvent("DrawingSettings", isAutoStopSettings() ? "AUTO_STOP - ON" : "AUTO_STOP - OFF", null);
  }
  
  public final void onPostChange() {
    hideLayerList();
  }
  
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (this.paintingDoc != null) {
      releaseReplayView();
      this.toolTip = new SpenToolTip(PenUpApp.instance.getApplicationContext());
      this.replayView = new FixedScaleCanvasView(this);
      this.replayView.setReplayListener(new StrokeReplayListener(this));
      this.replayView.setOnTouchListener(this.replayTouchListener);
      this.replayContainer = (RelativeLayout)((ViewStub)findViewById(R.id.replay_view_stub)).inflate();
      this.replayContainer.addView(this.replayView);
      // Holds the same lock as downloadPageFile, so the file check and the download or open step
      // do not interleave with another download call.
      synchronized (this) {
        String str = this.fileName;
        if (str != null && !str.equals("")) {
          resolveLocalFilePath();
          // No local page file means a progress dialog plus a download. An existing file is first
          // copied into the auto-save folder and then opened by initReplayPage.
          if (this.liveDrawingFilePath == null) {
            PenLog.logInfo(TAG, PLog.LogCategory.COMMON, "startLiveDrawingPage : " + this.fileName);
            boolean isTablet = DrawingViewUtils.isTabletWidth600(this);
            int helperState = org.slf4j.helpers.c_2.s;
            runProgressDialog(new com.facebook.internal.DialogCancelListener(this, 3), true, isTablet);
            downloadPageFile(this.fileName);
          } else {
            PenLog.logInfo(TAG, PLog.LogCategory.COMMON, "openLiveDrawingPage : " + this.fileName);
            SpenBasicPaintingBaseAutoSaveActivity.copyPageToAutoSaveFolder2(this.liveDrawingFilePath, this.accountId, this.fileName);
            initReplayPage();
          } 
        } 
      } 
      // Canvas rotation is disabled for the painting view.
      this.paintingView.getGestureController().setCanvasRotationEnabled(false);
    } 
  }
  
  @Override
  public final void onDestroy() {
    super.onDestroy();
    try {
      // The view is released before the document is closed. releaseReplayView only detaches the
      // document and does not close it.
      releaseReplayView();
      SpenPaintingDoc spenPaintingDoc = this.replayDoc;
      if (spenPaintingDoc != null)
        spenPaintingDoc.close(); 
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
  }
  
  @Override
  public final void onPause() {
    // Only acts while the replay is playing. It pauses, drops any pending tip runnable from
    // tipHandler, and schedules the draw-along tip.
    super.onPause();
    if (isPlaybackSupported()) {
      pausePlayback();
      LiveDrawingTipRunnable tipRunnable = this.tipRunnable;
      if (tipRunnable != null) {
        Handler handler = this.tipHandler;
        if (handler != null)
          handler.removeCallbacks(tipRunnable); 
      } 
      scheduleDrawAlongTip();
    } 
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // The reported screen name is the class name, with "_ExperienceMode" appended when no account
    // is signed in.
    StringBuilder stringBuilder = (new StringBuilder()).append(getClass().getName().trim());
    String str = "";
    if (!AccountModel.isSignedIn())
      str = "_ExperienceMode"; 
    AnalyticsTracker.sendScreenName(this, stringBuilder.append(str).toString());
  }
  
  @Override
  public final void startDraftSave(int result) {
    super.startDraftSave(result);
    // Only result 3, the posting path, also writes the post JPEG to postFilePath, and only when
    // the path, document and view all exist.
    if (result == 3) {
      String str = this.postFilePath;
      PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
      vellalor.picker3.widget.m_2.x("savePostFile ", str, TAG, logCategory);
      if (str != null) {
        SpenPaintingDoc spenPaintingDoc = this.paintingDoc;
        if (spenPaintingDoc != null && this.paintingView != null) {
          // The current layer is forced to full opacity (255) for the capture. A hidden layer is
          // also made visible just for the capture and hidden again afterwards, so the posted
          // image always includes the user's strokes.
          spenPaintingDoc.setLayerTransparency(spenPaintingDoc.getCurrentLayerId(), 255);
          Bitmap bitmap;
          if (!this.isMyArtworkVisible) {
            this.paintingDoc.setLayerVisibility(this.paintingDoc.getCurrentLayerId(), true);
            this.paintingView.setSketchImage(this.paintingView.getSketchImage(), 1, 0);
            bitmap = this.paintingView.capturePage(1.0F, 286261521);
            this.paintingDoc.setLayerVisibility(this.paintingDoc.getCurrentLayerId(), false);
          } else {
            this.paintingView.setSketchImage(this.paintingView.getSketchImage(), 1, 0);
            bitmap = this.paintingView.capturePage(1.0F, 286261521);
          } 
          // Restores the layer's opacity by mapping the 0–100 percentage to a 0–255 alpha. For
          // example, 50 becomes (int)(50 × 2.55) = 127.
          this.paintingDoc.setLayerTransparency(this.paintingDoc.getCurrentLayerId(), (int)(this.myArtworkOpacity * 2.55F));
          if (bitmap != null) {
            // The JPEG is written on a separate thread. The capture has already finished on the
            // calling thread.
            ThumbnailSaveTask thumbnailSaveTask = new ThumbnailSaveTask(str, bitmap, this.saveRequest);
            (new Thread(thumbnailSaveTask)).start();
          } else {
            PenLog.logError(TAG, logCategory, "capturePage returns null");
          } 
        } 
      } 
    } 
  }
  
  @Override
  public final void updateUndoRedoButtons() {
    // Runs the parent's button update, then closes the layer list.
    super.updateUndoRedoButtons();
    hideLayerList();
  }
  
  @Override
  public final void applyIntentExtras(Intent intent) {
    Bundle bundle = intent.getBundleExtra("LIVE_DRAWING_PAGE_ITEM");
    if (bundle != null) {
      // The class loader must be set before getParcelable so the bundle can unmarshal
      // LiveDrawingPageItem. openDraftContent then derives fileName from it.
      bundle.setClassLoader(LiveDrawingPageItem.class.getClassLoader());
      this.livePageItem = (LiveDrawingPageItem)bundle.getParcelable("liveDrawingPageItemInfo");
      openDraftContent();
    } else {
      // A missing bundle leaves livePageItem null. downloadPageFile then does nothing, and
      // getCurrentItemId can only use a draft id.
      PenLog.logError(TAG, PLog.LogCategory.COMMON, "live drawing page is null !!!");
      this.livePageItem = null;
    } 
  }
  
  @Override
  public final void onSpenReset() {
    // A Spen reset hides all three tip bubbles.
    this.binding.layerBubbleTip.setVisibility(View.GONE);
    this.binding.drawAlongTip.setVisibility(View.GONE);
    this.binding.autoPenSettingTip.setVisibility(View.GONE);
  }
  
  @Override
  public final void pausePlayback() {
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    if (spenPaintingSurfaceView != null)
      spenPaintingSurfaceView.pauseReplay(); 
    saveReplayCapture();
    setDrawingViewActive(true);
    updateLayerListLayout();
    showPlayState();
  }
  
  @Override
  public final String getFileSuffix(boolean isAutoSave) {
    // The suffix is the auto-save path for auto saves and the page id otherwise. prepareDraftPaths
    // uses the same choice.
    return isAutoSave ? this.autoSavePath : this.pageId;
  }

  @Override
  public final void prepareDraftPaths(int type, String draftType, boolean isAutoSave) {
    // If the draft directory cannot be created, postFilePath keeps its previous value.
    // startDraftSave skips the JPEG when that value is null.
    super.prepareDraftPaths(type, draftType, isAutoSave);
    String str = isAutoSave ? this.autoSavePath : this.pageId;
    File file = Utils2.ensureDirectory(this.accountId, draftType, str);
    if (file == null) {
      PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "File path is null. Draft will not be saved in storage.");
    } else {
      String fileName = draftType + "_post_" + str;
      this.postFilePath = file.getPath() + File.separator + fileName + ".jpg";
    } 
  }
  
  @Override
  public final void openDraftContent() {
    BaseItem baseItem = this.draftItem;
    if (baseItem == null)
      if ((baseItem = this.livePageItem) == null)
        return;  
    this.fileName = baseItem.getId();
  }
  
  @Override
  public final void restartPlayback() {
    // Hides the drawing canvas and pushes its current image into the replay as a sketch. The
    // replay is then started from the beginning before the parent's restart logic runs.
    setDrawingViewActive(false);
    updateSketchImage();
    this.replayView.startReplay();
    super.restartPlayback();
  }
  
  @Override
  public final void setupPenColorPopup() {
    super.setupPenColorPopup();
    this.penSettingView.setSettingBrushLayoutClickListener(this.brushLayoutClickListener);
  }
  
  @Override
  public final void showResetCanvasTemporarily() {}
  
  @Override
  public final void startPlayback() {
    // The order matters: scale is updated first so the replay view is laid out to match the
    // canvas, then the canvas image is copied in, then the views are swapped. A failed pen lookup
    // is only logged, and playback still resumes.
    updateCanvasScale();
    updateSketchImage();
    setDrawingViewActive(false);
    updateLayerListLayout();
    if (isAutoPenSettings())
      try {
        applyStrokePenInfo(getStrokeByHandle(this.nextStrokeHandle));
      } catch (Exception exception) {
        exception.printStackTrace();
      }  
    this.replayView.resumeReplay();
    super.startPlayback();
  }
  
  @Override
  public final void prepareSaveState() {
    // pageId comes from fileName, or from the draft id when fileName is null. With neither
    // present, pageId is unchanged.
    String str = this.fileName;
    if (str == null) {
      BaseItem baseItem = this.draftItem;
      if (baseItem != null) {
        str = baseItem.getId();
        this.pageId = str;
      } 
    } else {
      this.pageId = str;
    } 
    str = this.pageId;
    // Every "auto_save_" occurrence is removed. For example, "auto_save_42" becomes "42".
    if (str != null && str.contains("auto_save_"))
      this.pageId = this.pageId.replace("auto_save_", ""); 
  }
  
  @Override
  public final void updateBlankColor() {
    super.updateBlankColor();
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    // The replay view gets the same blank-area color resource whenever the blank color is updated.
    if (spenPaintingSurfaceView != null) {
      Object appLock = vellalor.core.app.ThemeHelper.a;
      spenPaintingSurfaceView.setBlankColor(ColorUtils.getColor(this, R.color.drawing_canvas_blank_color)); 
    } 
  }
  
  /**
   * The replay view copies the canvas content scale mode so both views line up. When the pen
   * settings view is shown with align 2, both views get the same shift of half the pen view
   * height.
   */
  @Override
  public final void updateCanvasScale() {
    super.updateCanvasScale();
    if (this.replayView != null && this.replayView.getPositioner() != null && this.paintingView != null && this.paintingView.getPositioner() != null)
      this.replayView.getPositioner().setContentScaleMode(this.paintingView.getPositioner().getContentScaleMode()); 
    BrushLayoutPenSettingView penSettingView1 = this.penSettingView;
    if (penSettingView1 != null && this.paintingView != null && this.canvasLayout != null && this.componentContainer != null && this.replayView != null && penSettingView1.getVisibility() == View.VISIBLE && penSettingView1.penAlign == 2) {
      float x = this.paintingView.getPositioner().getTranslation().x;
      float y = this.paintingView.getPositioner().getTranslation().y;
      this.paintingView.getPositioner().setTranslation(this.penSettingView.getPenViewHeight() / 2.0F + x, y);
      this.replayView.getPositioner().setTranslation(this.penSettingView.getPenViewHeight() / 2.0F + x, y);
    } 
    // The offsets come from the canvas container's measured size. When the pen settings view is
    // visible with align 2, its height is removed from the width. It is added back as an x offset
    // only for left-to-right locales.
    float width = this.binding.canvasLayout.canvasContainer.getMeasuredWidth();
    float height = this.binding.canvasLayout.canvasContainer.getMeasuredHeight();
    BrushLayoutPenSettingView penSettingView2 = this.penSettingView;
    int penViewOffset;
    if (penSettingView2 != null && penSettingView2.getVisibility() == View.VISIBLE && penSettingView2.penAlign == 2) {
      width -= (float)penSettingView2.getPenViewHeight();
      if (!DrawingViewUtils.isRtlLocale()) {
        penViewOffset = this.penSettingView.getPenViewHeight();
      } else {
        penViewOffset = 0;
      } 
    } else {
      penViewOffset = 0;
    } 
    float scale;
    if (this.replayView == null) {
      scale = 1.0F;
    } else {
      scale = this.replayView.getPositioner().getScale();
    } 
    float contentScale = 1.0F;
    if (this.replayView != null)
      contentScale = this.replayView.getPositioner().getContentScale(); 
    // A container wider than 2:3 centers the content horizontally, and a taller one centers it
    // vertically. For example, width 1200 and height 1000 give 600 > 333, so with a side width of
    // 800 at scale 1 the x offset is (1200 − 800) / 2 = 200.
    if (width / 2.0F > height / 3.0F) {
      this.contentOffsetX = (width - getPenSideWidth() * scale * contentScale) / 2.0F + penViewOffset;
      this.contentOffsetY = 0.0F;
    } else {
      this.contentOffsetY = (height - getPenSideLength() * scale * contentScale) / 2.0F + 0.0F;
      this.contentOffsetX = penViewOffset;
    } 
  }
  
  @Override
  public final void updateContentDescriptions() {
    super.updateContentDescriptions();
    this.binding.subMenu.layerButton.setContentDescription(getString(R.string.drawing_tts_for_layer));
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    if (spenPaintingSurfaceView != null) {
      // The play button's description reads "pause" while the replay is in state 1 and "play"
      // otherwise. The speed description uses the plural form for playSpeed.
      String str = getString(spenPaintingSurfaceView.getReplayState() == 1 ? R.string.pause : R.string.play);
      this.binding.subMenu.playButtonIcon.setContentDescription(str);
      this.binding.subMenu.playButtonArea.setContentDescription(str);
      DrawingViewUtils.setTooltipText(this.binding.subMenu.playButtonArea);
    } 
    View speedButton = this.binding.subMenu.speedButton;
    Resources resources = getResources();
    int i = this.playSpeed;
    speedButton.setContentDescription(resources.getQuantityString(R.plurals.playback_speed, i, Integer.valueOf(i)));
    DrawingViewUtils.setTooltipText(this.binding.subMenu.speedButton);
  }
  
  public final SpenObjectStroke getStrokeByHandle(int handle) {
    SpenObjectStroke spenObjectStroke;
    // Returns null on any failure, including a null replayDoc or an object that is not a stroke.
    // Both cases are caught and logged rather than thrown.
    try {
      spenObjectStroke = (SpenObjectStroke)this.replayDoc.getObjectByRuntimeHandle(handle);
    } catch (Exception exception) {
      exception.printStackTrace();
      PenLog.logError(TAG, PLog.LogCategory.UI, "Failed to get next Spen object!");
      spenObjectStroke = null;
    } 
    return spenObjectStroke;
  }
  
  public final void releaseReplayView() {
    // Does nothing when there is no replay view. Otherwise it detaches the view from its
    // container, drops its document without closing it, removes the touch listener, closes the
    // view (logging a failure), and clears the field.
    FixedScaleCanvasView fixedScaleCanvasView = this.replayView;
    if (fixedScaleCanvasView == null)
      return; 
    ViewGroup viewGroup = this.replayContainer;
    if (viewGroup != null)
      viewGroup.removeView(fixedScaleCanvasView); 
    fixedScaleCanvasView = this.replayView;
    fixedScaleCanvasView.setPaintingDoc(null, false);
    fixedScaleCanvasView.setOnTouchListener(null);
    try {
      fixedScaleCanvasView.close();
    } catch (Exception exception) {
      PenLog.logError("j4.c", PLog.LogCategory.COMMON, "DrawPaintingSurfaceView close error.");
    } 
    this.replayView = null;
  }
  
  /**
   * The original layer is drawn at opacity 0 when hidden. The bitmap is recycled right after
   * loadSketchImage returns.
   */
  public final void saveReplayCapture() {
    SpenPaintingSurfaceView spenPaintingSurfaceView = this.replayView;
    if (spenPaintingSurfaceView == null)
      return; 
    Bitmap bitmap = spenPaintingSurfaceView.capturePage(1.0F, 273);
    if (bitmap == null) {
      PenLog.logError(TAG, PLog.LogCategory.COMMON, "capturePage returns null");
      return;
    } 
    // pausePlayback depends on this capture so the paused drawing canvas shows the replay's
    // current frame as its sketch image.
    this.paintingView.loadSketchImage(bitmap, this.isOriginalVisible ? this.originalOpacity : 0, true);
    bitmap.recycle();
  }
  
  public final void setDrawingViewActive(boolean active) {
    // Does nothing until onCreate has inflated the replay container. Making the canvas active
    // shows the painting view and selects tool action 7 for an eraser or 2 for any other pen.
    // Making it inactive shows the replay view and sets tool action 0.
    if (this.replayContainer == null)
      return; 
    int i = 0;
    if (active) {
      this.paintingView.setVisibility(View.VISIBLE);
      (new Handler()).post(new LiveDrawingRunnable(this, 0));
      if (PenSettingView.isEraser(this.penSettingView.getCurrentPenInfo())) {
        i = 7;
      } else {
        i = 2;
      } 
    } else {
      this.replayView.setVisibility(View.VISIBLE);
      (new Handler()).post(new LiveDrawingRunnable(this, 1));
    } 
    this.paintingView.setToolTypeAction(i);
  }
  
  public final void updateSketchImage() {
    // Used by startPlayback and restartPlayback, so the replay view shows the user's current
    // drawing. The captured bitmap is recycled right after it is passed on, which means
    // setSketchImage must not keep a reference to it.
    Bitmap bitmap = this.paintingView.capturePage(1.0F, 273);
    if (bitmap == null) {
      PenLog.logError(TAG, PLog.LogCategory.COMMON, "capturePage returns null");
      return;
    } 
    this.replayView.setSketchImage(bitmap, 1, 100);
    bitmap.recycle();
  }
}

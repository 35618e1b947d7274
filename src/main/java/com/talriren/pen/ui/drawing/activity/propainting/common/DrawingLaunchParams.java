/*
 * Holds the launch state of a drawing screen, read from its Intent. parseIntent fills the flags,
 * the draft or artwork, the drawing mode and remix details. It then decides whether this is a
 * photo drawing start, and only in that case calls resolveSourcePath to find the image path. It
 * also edits the intent: it may set the challenge action, and it always removes the canvas-select
 * extra, so a later parse of the same intent reads that flag as false.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import image.ImageUtils;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import app.util.Utils2;

import raltatia.text.r_2;

import java.io.File;

public final class DrawingLaunchParams {
    public static final String TAG = DrawingLaunchParams.class.getCanonicalName();
    public ArtworkItem artworkItem;
    /**
     * Path of the image to draw on. For a send action it is the resolved shared file, otherwise
     * the cropped_output_path extra; it is null when neither is found.
     */
    public String croppedOutputPath;
    public DraftItem draftItem;
    public int drawingMode;
    public boolean fromOfflineDraftList;
    /**
     * Set from r_2.l1 applied to the draft id and "auto_save_"; it is left unchanged when there is
     * no draft.
     */
    public boolean isAutoSaved;
    public boolean isMoreDrawing;
    public boolean needShowCanvasSelectDialog;
    /**
     * Cleared to null when the expected original page file is absent, and left as is when no
     * directory is found for the remix id.
     */
    public String originalPagePath;
    /**
     * The intent's default is 100, but the value is 0 when there is no intent.
     */
    public int photoOpacity;
    public String remixPageId;
    public boolean sketchModeOn;
    public boolean startPhotoDrawing;
    public Uri sourceUri;

    /**
     * Looks up the source image path. For a send action it reads EXTRA_STREAM, stores that uri in
     * sourceUri, and tries the uri's real path; if that is empty, it tries the file returned by
     * m_2.t1 for the uri. Otherwise it uses the cropped_output_path extra. It always overwrites
     * croppedOutputPath, sketchModeOn and photoOpacity.
     */
    public final void resolveSourcePath(Activity activity, Intent intent, boolean fromSendAction) {
        String path = null;
        if (fromSendAction) {
            Bundle extras;
            Uri uri;
            if (intent != null && (extras = intent.getExtras()) != null) {
                uri = (Uri) extras.getParcelable("android.intent.extra.STREAM");
            } else {
                uri = null;
            }
            // A missing stream leaves path null and sourceUri unchanged.
            if (uri != null) {
                this.sourceUri = uri;
                String realPathFromUri = ImageUtils.getRealPathFromUri(activity, uri);
                if (!TextUtils.isEmpty(realPathFromUri)) {
                    path = realPathFromUri;
                } else {
                    // Fall back to a local copy of the shared content
                    File savedFile = raltatia.jvm.internal.m_2.t1(activity, uri);
                    if (savedFile != null) {
                        Uri fromFile = Uri.fromFile(savedFile);
                        if (fromFile != null) {
                            path = ImageUtils.getRealPathFromUri(activity, fromFile);
                        }
                    }
                }
            }
        } else if (intent != null) {
            path = intent.getStringExtra("cropped_output_path");
        }
        this.croppedOutputPath = path;
        // With a null intent the values fall to false and 0; an intent without these extras gives
        // false and 100.
        this.sketchModeOn = intent != null ? intent.getBooleanExtra("extra_sketch_mode_on", false) : false;
        this.photoOpacity = intent != null ? intent.getIntExtra("extra_photo_opacity", 100) : 0;
    }

    /**
     * Does nothing for a null intent, so every field keeps its earlier value.
     */
    public final void parseIntent(Activity activity, Intent intent) {
        if (intent != null) {
            this.fromOfflineDraftList = intent.getBooleanExtra("isFromOfflineDraftList", false);
            // more_drawing must equal exactly 2005; any other value, or a missing extra, means
            // this is not more drawing.
            boolean isMoreDrawing = intent.getIntExtra("more_drawing", 0) == 2005;
            this.isMoreDrawing = isMoreDrawing;
            String str = TAG;
            // The draft lookup is skipped for more drawing, so draftItem and isAutoSaved keep
            // their earlier values.
            if (!isMoreDrawing) {
                Bundle bundleExtra = intent.getBundleExtra("DRAFT_ITEM");
                DraftItem draftItem = null;
                if (bundleExtra == null) {
                    PenLog.logWarn(str, PLog.LogCategory.COMMON, "draft is null !!!");
                } else {
                    // The class loader is set so the bundle can unparcel the DraftItem.
                    bundleExtra.setClassLoader(DraftItem.class.getClassLoader());
                    draftItem = (DraftItem) bundleExtra.getParcelable("draftItemInfo");
                }
                this.draftItem = draftItem;
                if (draftItem != null) {
                    String id = draftItem.getId();
                    Utils2.requireNotNullMessage(id, "getId(...)");
                    this.isAutoSaved = r_2.l1(id, "auto_save_");
                }
            }
            int drawingMode = intent.getIntExtra("DRAWING_MODE", 0);
            this.drawingMode = drawingMode;
            boolean isRemixMode = DrawingViewUtils.isRemixType(drawingMode);
            // artworkItem and remixPageId are cleared on every parse, so a non-remix mode never
            // keeps values from an earlier parse.
            this.artworkItem = null;
            this.remixPageId = null;
            if (isRemixMode) {
                Bundle bundleExtra2 = intent.getBundleExtra("artwork");
                ArtworkItem artworkItem = null;
                if (bundleExtra2 == null) {
                    PenLog.logWarn(str, PLog.LogCategory.COMMON, "artwork is null !!!");
                } else {
                    bundleExtra2.setClassLoader(ArtworkItem.class.getClassLoader());
                    artworkItem = (ArtworkItem) bundleExtra2.getParcelable("artworkItemInfo");
                }
                this.artworkItem = artworkItem;
                this.remixPageId = intent.getStringExtra("REMIX_PAGE_ID");
                // remixPageId is taken in this order: the REMIX_PAGE_ID extra, then the artwork's
                // own id, then the one derived from the draft. For example, a remix intent with no
                // extra but with an artwork takes the artwork's id.
                if (this.remixPageId == null) {
                    if (artworkItem != null) {
                        this.remixPageId = artworkItem.getRemixPageId();
                    }
                }
                if (this.remixPageId == null) {
                    this.remixPageId = Utils2.getRemixOriginalArtworkId(this.draftItem);
                }
                String remixPageId = this.remixPageId;
                File file = Utils2.getSubDirectory(StoragePaths.dataDir, "original", remixPageId);
                String str2;
                if (file == null) {
                    str2 = null;
                } else {
                    // Builds the path to original_page_<remixPageId>.jpg inside that directory.
                    str2 = android.support.v4.media.a_2.o(new StringBuilder().append(file.getPath()), File.separator,
                            "original_page_", remixPageId, ".jpg");
                }
                if (str2 != null) {
                    this.originalPagePath = new File(str2).exists() ? str2 : null;
                }
            }
            // A SEND action alone is enough to start photo drawing, and it also tells
            // resolveSourcePath to read the shared stream.
            boolean equalsNullSafe = Utils2.equalsNullSafe("android.intent.action.SEND", intent.getAction());
            this.startPhotoDrawing = intent.getBooleanExtra("start_photo_drawing", false) || intent.getBooleanExtra("start_photo_drawing_by_shortcut", false) || equalsNullSafe;
            if (this.startPhotoDrawing) {
                resolveSourcePath(activity, intent, equalsNullSafe);
            }
            // Both challenge extras must be present for the action to be rewritten.
            if (intent.hasExtra("challenge_id") && intent.hasExtra("challenge_title")) {
                intent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
            }
            this.needShowCanvasSelectDialog = intent.getBooleanExtra("need_show_canvas_select_dialog", false);
            // Removed after it is read, so the canvas-select request is acted on once per intent.
            intent.removeExtra("need_show_canvas_select_dialog");
        }
    }
}

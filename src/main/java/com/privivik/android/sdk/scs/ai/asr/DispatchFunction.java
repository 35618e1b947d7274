/*
 * Acts as one Function whose behaviour is fixed by the integer kind given at construction, so a
 * single class serves many small conversions. Most kinds read state from a drawing document model
 * whose session controller may be null, and they answer null, false or a default when it is. Other
 * kinds parse locales, capitalise words, wrap sets read-only, or read the static session manager
 * kept on SaveModelHolder. Kind 22 exports the recorded timelapse video to shared storage, and any
 * kind outside 0 to 27 reads a view's visibility.
 */
package com.privivik.android.sdk.scs.ai.asr;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapsePreviewInfo;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.setup.AgreementViewUpdater;

import app.prefs.PreferenceStores;

import app.canvas.HoverExitHandler;
import app.canvas.ProPaintingController;

import app.brush.actions.BrushCallback;

import app.brush.db.BrushWriter;

import app.drawing.export.ImageLoaderThread;

import analytics.AnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import raltatia.reflect.AppUtils;

/**
 * Each instance is immutable, and the argument type it expects depends on kind; passing the wrong
 * type fails with ClassCastException inside apply.
 */
public final class DispatchFunction implements Function {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        // Every case casts arg to the type it needs, so callers must pair each kind with the
        // matching argument type, and most cases throw NullPointerException on a null argument.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 parse a BCP 47 language tag, so "en-US" gives English (United
                // States); an ill-formed tag does not throw, and only its well-formed leading part
                // is kept.
                return Locale.forLanguageTag((String) arg);
            case 1:
                return Locale.forLanguageTag((String) arg);
            case 2:
                // Kinds 2 to 5 return a read-only view, so later changes to the underlying set
                // still show through it.
                return Collections.unmodifiableSet((Set<?>) arg);
            case 3:
                return Collections.unmodifiableSet((Set<?>) arg);
            case 4:
                return Collections.unmodifiableSet((Set<?>) arg);
            case 5:
                return Collections.unmodifiableSet((Set<?>) arg);
            case 6:
                return ((CommentItem) arg).getReplyCount();
            case 7:
                // Works only for paths on the default file system; other providers throw
                // UnsupportedOperationException.
                return ((Path) arg).toFile();
            case 8:
                String lowerCase = (String) arg;
                // static read, value unused
                int stable = ProPaintingDocumentModel.NONE;
                // Upper-cases only the first character, so "brush" becomes "Brush" and the rest
                // keeps its case; an empty string throws StringIndexOutOfBoundsException here.
                String substring = lowerCase.substring(0, 1);
                return substring.toUpperCase() + lowerCase.substring(1);
            case 9:
                ProPaintingController proPaintingController = ((ProPaintingDocumentModel) arg).session;
                // True only when a session exists and its spenFeatureEnabled flag is set.
                return Boolean.valueOf(proPaintingController != null && proPaintingController.spenFeatureEnabled);
            case 10:
                ProPaintingController proPaintingController2 = ((ProPaintingDocumentModel) arg).session;
                // Gives false if the session, its painting view or its document is missing.
                return Boolean.valueOf(proPaintingController2 != null && proPaintingController2.paintingView != null && proPaintingController2.doc != null);
            case 11:
                ((SaveModelHolder) arg).getClass();
                // getClass() only forces a null check on the holder, because the manager is static
                // and so shared by every holder.
                ImageLoaderThread imageLoaderThread = SaveModelHolder.sessionManager;
                // Counts only recorded frames. Kind 12 also reports true while a recording file
                // exists.
                return Boolean.valueOf(imageLoaderThread != null && imageLoaderThread.count > 0);
            case 12:
                ((SaveModelHolder) arg).getClass();
                ImageLoaderThread imageLoaderThread2 = SaveModelHolder.sessionManager;
                return Boolean.valueOf(imageLoaderThread2 != null && (imageLoaderThread2.count > 0 || imageLoaderThread2.file != null));
            case 13:
                ProPaintingController proPaintingController3 = ((ProPaintingDocumentModel) arg).session;
                if (proPaintingController3 != null) {
                    // Without a session there is no canvas, and null is returned instead of a
                    // size.
                    return proPaintingController3.getCanvasSize();
                }
                return null;
            case 14:
                return Boolean.valueOf(((ProPaintingDocumentModel) arg).canUndo());
            case 15:
                if (((ProPaintingDocumentModel) arg).session != null) {
                    // With a session, the colour starts as opaque black (MEASURED_STATE_MASK is
                    // 0xFF000000 as ARGB), and the tolerance comes from the stored
                    // FILL_TOLERANCE_RANGE preference, which is 50 when unset.
                    SpenSettingFillColorInfo spenSettingFillColorInfo = new SpenSettingFillColorInfo();
                    spenSettingFillColorInfo.fillColor = ViewCompat.MEASURED_STATE_MASK;
                    spenSettingFillColorInfo.floodFillTolerance = 55;
                    spenSettingFillColorInfo.floodFillTolerance = PreferenceStores.brushInfo.getInt("FILL_TOLERANCE_RANGE", 50);
                    return spenSettingFillColorInfo;
                }
                // Without a session the preference is not read, so the tolerance stays at 55.
                SpenSettingFillColorInfo spenSettingFillColorInfo2 = new SpenSettingFillColorInfo();
                spenSettingFillColorInfo2.fillColor = ViewCompat.MEASURED_STATE_MASK;
                spenSettingFillColorInfo2.floodFillTolerance = 55;
                return spenSettingFillColorInfo2;
            case 16:
                return ((ProPaintingDocumentModel) arg).isLayerEditable();
            case 17:
                return ((ProPaintingDocumentModel) arg).brushChanged.get();
            case 18:
                ProPaintingController proPaintingController4 = ((ProPaintingDocumentModel) arg).session;
                return Boolean.valueOf(proPaintingController4 != null && proPaintingController4.erasing);
            case 19:
                ((SaveModelHolder) arg).getClass();
                // Passes the static manager as it is, including null when no recording session
                // exists.
                return new TimelapsePreviewInfo(SaveModelHolder.sessionManager);
            case 20:
                ProPaintingController proPaintingController5 = ((ProPaintingDocumentModel) arg).session;
                return Boolean.valueOf(proPaintingController5 != null && proPaintingController5.hasSelection);
            case 21:
                ProPaintingController proPaintingController6 = ((ProPaintingDocumentModel) arg).session;
                if (proPaintingController6 == null || proPaintingController6.paintingView == null) {
                    return null;
                }
                // Captures the whole foreground at full scale; without a session or painting view
                // the result is null.
                return proPaintingController6.paintingView.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_FOREGROUND_ALL);
            case 22:
                ((SaveModelHolder) arg).getClass();
                ImageLoaderThread imageLoaderThread3 = SaveModelHolder.sessionManager;
                // Stays false when there is no session manager, so nothing is saved, deleted or
                // tracked.
                boolean z15 = false;
                if (imageLoaderThread3 != null) {
                    Context context = PenUpApp.instance.getApplicationContext();
                    // Above Android 9 (API 28) the video is copied through MediaStore into the
                    // Movies folder; on 9 and below it is moved by renaming into the public
                    // Pictures folder.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        ContentValues contentValues = new ContentValues();
                        // static read, value unused
                        int defaultZero = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                        // A timestamp in the display name keeps names of repeated saves apart.
                        contentValues.put("_display_name", "PENUP_Timelapse_" + DrawingViewUtils.getTimestampFileName() + ".mp4");
                        contentValues.put("mime_type", "video/mp4");
                        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES);
                        ContentResolver contentResolver = context.getContentResolver();
                        // insert can return null; then no copy is tried and the result stays
                        // false, though the recording is still scanned and deleted below.
                        Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                        boolean z2 = false;
                        if (insert != null) {
                            try {
                                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                                try {
                                    // Copies the recording in 1024-byte chunks until read reports
                                    // end of stream.
                                    FileInputStream fileInputStream = new FileInputStream(imageLoaderThread3.canonicalPath);
                                    try {
                                        if (openOutputStream != null) {
                                            byte[] bArr = new byte[1024];
                                            while (true) {
                                                int read = fileInputStream.read(bArr);
                                                if (read <= 0) {
                                                    break;
                                                }
                                                openOutputStream.write(bArr, 0, read);
                                            }
                                            // After the copy, canonicalPath becomes the path part
                                            // of the new content URI, and the scan below is given
                                            // that value.
                                            imageLoaderThread3.canonicalPath = insert.getPath();
                                        }
                                    } catch (Throwable th7) {
                                        // Each stream goes through closeFinally on both the
                                        // failure and the normal path, and a failure is rethrown
                                        // outward until the catch below logs it.
                                        AppUtils.closeFinally(fileInputStream, th7);
                                        throw th7;
                                    }
                                    AppUtils.closeFinally(fileInputStream, null);
                                } catch (Throwable th9) {
                                    AppUtils.closeFinally(openOutputStream, th9);
                                    throw th9;
                                }
                                AppUtils.closeFinally(openOutputStream, null);
                                // only a successful copy into an opened stream counts as saved
                                z2 = openOutputStream != null;
                            } catch (Exception e22) {
                                // A failed copy is only logged; the result stays false and the
                                // cleanup below still runs.
                                e22.printStackTrace();
                            }
                        }
                        // The scan runs whether or not the copy succeeded.
                        MediaScannerConnection.scanFile(context, new String[]{imageLoaderThread3.canonicalPath}, new String[]{"video/mp4"}, null);
                        File file = imageLoaderThread3.file;
                        if (file != null) {
                            // The temporary recording is deleted whatever the outcome, and
                            // clearing canonicalPath leaves the manager with no pending path.
                            file.delete();
                        }
                        imageLoaderThread3.canonicalPath = null;
                        z15 = z2;
                    } else {
                        // static read, value unused
                        int defaultZero = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/PENUP_Timelapse_" + DrawingViewUtils.getTimestampFileName() + ".mp4";
                        File file2 = new File(path);
                        if (imageLoaderThread3.file != null) {
                            // The result of the rename is the save result; renameTo can fail, for
                            // example across file systems, and then false is returned.
                            z15 = imageLoaderThread3.file.renameTo(file2);
                        }
                        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
                        File file3 = imageLoaderThread3.file;
                        // After a successful rename nothing exists at the old path any more, so
                        // delete does nothing; after a failed rename it removes the recording.
                        if (file3 != null) {
                            file3.delete();
                        }
                        imageLoaderThread3.canonicalPath = null;
                    }
                    if (z15) {
                        // The analytics event is sent only after a successful save.
                        AnalyticsTracker.sendEvent("DrawingTool", "TIMELAPSE_SAVED", null);
                    }
                }
                return Boolean.valueOf(z15);
            case 23:
                return ((DraftSaver) arg).draftItem;
            case 24:
                DraftSaver draftSaver = (DraftSaver) arg;
                // static read, value unused
                int presenterStable = ProDrawingPresenter.INITIAL_INDEX;
                // True when the draft has no reference bitmap.
                return Boolean.valueOf(!(draftSaver.referenceBitmap != null));
            case 25:
                ToolbarDelegate toolbarDelegate = (ToolbarDelegate) arg;
                // static read, value unused
                int presenterStable2 = ProDrawingPresenter.INITIAL_INDEX;
                // A button that findToolButton(10) does not find counts as disabled.
                View toolbarView = toolbarDelegate.findToolButton(10);
                return toolbarView != null ? Boolean.valueOf(toolbarView.isEnabled()) : Boolean.FALSE;
            case 26:
                ProPaintingController proPaintingController7 = ((ProPaintingDocumentModel) arg).session;
                // Always returns a new writer; the callback it wraps depends only on whether a
                // session exists.
                return proPaintingController7 == null ? new BrushWriter(new BrushCallback(1)) : new BrushWriter(new HoverExitHandler(proPaintingController7, 2));
            case 27:
                SpenSettingUIPenInfo spenSetPenInfo = (SpenSettingUIPenInfo) arg;
                // Returns the argument unchanged after the cast.
                return spenSetPenInfo;
            default:
                // Any kind outside 0 to 27 lands here and returns the container's visibility as an
                // Integer: View.VISIBLE, INVISIBLE or GONE.
                return Integer.valueOf(((AgreementViewUpdater) arg).binding.container.getVisibility());
        }
    }
}

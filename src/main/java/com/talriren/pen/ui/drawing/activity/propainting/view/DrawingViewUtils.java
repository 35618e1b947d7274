package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.privivik.android.sem.SemPlatform;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privivik.android.app.SemMultiWindowManager;
import com.privivik.android.desktopmode.SemDesktopModeManager;
import com.privivik.android.desktopmode.SemDesktopModeState;
import com.privivik.android.feature.SemFloatingFeature;
import com.privivik.android.tsp.SemTspStateManager;
import com.privivik.pen.R;
import com.google.android.material.snackbar.Snackbar;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.MatchPredicate;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.model.LiveDrawingOptions;
import com.talriren.pen.ui.common.BaseActivity;
import com.bralelio.draw.proxy.SupportProxy;

import app.account.SsoAccountManager;
import app.database.DraftManager;
import insets.InsetsAnimationCallback;
import insets.InsetsApplyListener;
import app.prefs.ActionAccessibilityDelegate;
import app.prefs.ButtonAccessibilityDelegate;
import app.prefs.LabeledButtonAccessibilityDelegate;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;
import app.util.Utils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import vellalor.appcompat.widget.v2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.media.AudioAttributesImplApi26;
import androidx.media.AudioAttributesImplBase;
import androidx.versionedparcelable.VersionedParcel;

/**
 * Declared abstract and made only of static members, so it acts as a namespace; nothing here keeps
 * per-object state.
 */
public abstract class DrawingViewUtils {
    /**
     * Assigned in the static block below rather than inline, so it is not a compile-time constant
     * and other classes read it at run time instead of inlining the 0.
     */
    public static final int DEFAULT_NORMAL_ZERO;
    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_PADDING = 0;
    public static boolean isPalmRejectionEnabled;
    public static final int DEFAULT_INDEX = 0;

    static {
        DEFAULT_NORMAL_ZERO = 0;
    }

    /**
     * Rebuilds the wrapper from field id 1; the fresh wrapper's mImpl is passed as the value
     * returned when field 1 is absent. The id must match the one the paired write uses.
     */
    public static AudioAttributesCompat readAttributesWrapper(VersionedParcel parcel) {
        AudioAttributesCompat attributes = new AudioAttributesCompat();
        attributes.mImpl = (AudioAttributesImpl) parcel.readVersionedParcelable(attributes.mImpl, 1);
        return attributes;
    }

    public static void write(AudioAttributesCompat attributes, VersionedParcel parcel) {
        // Both serialization flags are turned off before writing; the field id 1 is the one
        // readAttributesWrapper reads, so changing either side alone breaks the round trip.
        parcel.setSerializationFlags(false, false);
        parcel.writeVersionedParcelable(attributes.mImpl, 1);
    }

    /**
     * Field 1 carries the platform AudioAttributes parcelable and field 2 the legacy stream type;
     * each read falls back to the new object's current value when its field is missing.
     */
    public static AudioAttributesImplApi21 readPlatformAttributes(VersionedParcel parcel) {
        AudioAttributesImplApi21 attributes = new AudioAttributesImplApi21();
        attributes.mAudioAttributes = (AudioAttributes) parcel.readParcelable(attributes.mAudioAttributes, 1);
        attributes.mLegacyStreamType = parcel.readInt(attributes.mLegacyStreamType, 2);
        return attributes;
    }

    /**
     * Writes the same two ids that readPlatformAttributes expects; keep them aligned with it.
     */
    public static void write(AudioAttributesImplApi21 attributes, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeParcelable(attributes.mAudioAttributes, 1);
        parcel.writeInt(attributes.mLegacyStreamType, 2);
    }

    /**
     * Same layout as the Api21 pair: id 1 for the AudioAttributes, id 2 for the legacy stream
     * type.
     */
    public static AudioAttributesImplApi26 readFrameworkAttributes(VersionedParcel parcel) {
        AudioAttributesImplApi26 attributes = new AudioAttributesImplApi26();
        attributes.mAudioAttributes = (AudioAttributes) parcel.readParcelable(attributes.mAudioAttributes, 1);
        attributes.mLegacyStreamType = parcel.readInt(attributes.mLegacyStreamType, 2);
        return attributes;
    }

    /**
     * Mirror of readFrameworkAttributes; ids 1 and 2 must stay identical on both sides.
     */
    public static void write(AudioAttributesImplApi26 attributes, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeParcelable(attributes.mAudioAttributes, 1);
        parcel.writeInt(attributes.mLegacyStreamType, 2);
    }

    /**
     * Four plain ints under ids 1 to 4 (usage, content type, flags, legacy stream); a missing id
     * keeps the freshly constructed object's value.
     */
    public static AudioAttributesImplBase read(VersionedParcel parcel) {
        AudioAttributesImplBase attributes = new AudioAttributesImplBase();
        attributes.mUsage = parcel.readInt(attributes.mUsage, 1);
        attributes.mContentType = parcel.readInt(attributes.mContentType, 2);
        attributes.mFlags = parcel.readInt(attributes.mFlags, 3);
        attributes.mLegacyStream = parcel.readInt(attributes.mLegacyStream, 4);
        return attributes;
    }

    /**
     * Uses the same four ids as read(); renumbering only one side would put values into the wrong
     * fields on read.
     */
    public static void write(AudioAttributesImplBase attributes, VersionedParcel parcel) {
        parcel.setSerializationFlags(false, false);
        parcel.writeInt(attributes.mUsage, 1);
        parcel.writeInt(attributes.mContentType, 2);
        parcel.writeInt(attributes.mFlags, 3);
        parcel.writeInt(attributes.mLegacyStream, 4);
    }

    /**
     * True only when the platform call reports 1; a null configuration, any other value, or a
     * device whose platform lacks the call (caught as a linkage error or exception) all give
     * false.
     */
    public static boolean isButtonShapeEnabled(Configuration configuration) {
        if (configuration == null) {
            return false;
        }
        try {
            if (SemPlatform.semButtonShapeEnabled(configuration) == 1) {
                return true;
            }
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception ignored) {
        }
        return false;
    }

    /**
     * Gives the view equal left and right margins from getListMargin; nothing happens if either
     * argument is null.
     */
    public static void centerView(Context context, View view) {
        if (view != null && context != null) {
            setHorizontalMargin(getListMargin(context), view);
        }
    }

    /**
     * Replaces whatever delegate the view had with a fresh ButtonAccessibilityDelegate built with
     * 0.
     */
    public static void clearAccessibilityDelegate(View view) {
        if (view != null) {
            view.setAccessibilityDelegate(new ButtonAccessibilityDelegate(0));
        }
    }

    /**
     * Hands guest drafts to artistId: for each of the four location folders (drawing, coloring,
     * livedrawing, remix) it takes the directories getGuestDrafts builds from the guest rows and
     * moves each through moveGuestFiles, which also reassigns the database row. A null artistId
     * does nothing.
     */
    public static void clearGuestDrafts(String artistId) {
        if (artistId == null) {
            return;
        }
        // getGuestDrafts returns null when there are no guest rows or the query fails, which is
        // why each array is checked before its loop.
        File[] drawingDrafts = getGuestDrafts("drawing");
        if (drawingDrafts != null) {
            for (File draftDir : drawingDrafts) {
                moveGuestFiles(draftDir, artistId);
            }
        }
        File[] coloringDrafts = getGuestDrafts("coloring");
        if (coloringDrafts != null) {
            for (File draftDir : coloringDrafts) {
                moveGuestFiles(draftDir, artistId);
            }
        }
        File[] liveDrawingDrafts = getGuestDrafts("livedrawing");
        if (liveDrawingDrafts != null) {
            for (File draftDir : liveDrawingDrafts) {
                moveGuestFiles(draftDir, artistId);
            }
        }
        File[] remixDrafts = getGuestDrafts("remix");
        if (remixDrafts != null) {
            for (File draftDir : remixDrafts) {
                moveGuestFiles(draftDir, artistId);
            }
        }
        raltatia.jvm.internal.m_2.E(new File(StoragePaths.guestDir));
    }

    /**
     * Deletes the current artist's auto-saved drafts (page ids starting auto_save_), newest first,
     * except those whose id contains keptDraftId; a null keptDraftId deletes them all. Rows whose
     * files are missing make readDraftItem throw, and those rows are collected and removed from
     * the table in one delete after the loop.
     */
    public static void clearAutoSavedDraft(String keptDraftId) {
        vellalor.picker3.widget.m_2.x("[Draft] clearAutoSavedDraft() called : ", keptDraftId,
                "com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON);
        Uri uri = PenupDraftsProvider.CONTENT_URI;
        String[] selectionArgs = { getArtistId() };
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        try (Cursor query = contentResolver.query(
                uri,
                null,
                "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id like 'auto_save_%'",
                selectionArgs,
                "draft_time_stamp DESC")) {
            // A null cursor or an empty result leaves everything unchanged.
            if (query != null && query.moveToFirst()) {
                ArrayList invalidIds = new ArrayList();
                do {
                    try {
                        // filterType 0 means readDraftItem does not drop non-drawing types, so
                        // auto-saves of every type are considered.
                        DraftItem draftItem = readDraftItem(query, 0);
                        PenLog.logDebug(
                                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                                PLog.LogCategory.COMMON,
                                "[Draft] check unnecessary drafts from " + "none");
                        // The test is contains, not equals: with keptDraftId 42 both auto_save_42
                        // and auto_save_142 are kept, since both hold the text 42.
                        if (keptDraftId == null || draftItem != null && !draftItem.getId().contains(keptDraftId)) {
                            DraftManager.instance.ensureInitialized();
                            DraftManager.deleteDraft(draftItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The message text is the contract with readDraftItem's missing-file case;
                        // only that case queues the row for deletion, while other failures are
                        // just printed.
                        if (e.getMessage().equals("draft is not valid")) {
                            invalidIds.add(query.getString(query.getColumnIndex("draft_page_id")));
                        }
                    }
                } while (query.moveToNext());
                if (!invalidIds.isEmpty()) {
                    // Builds one placeholder per id, e.g. three ids give draft_page_id IN (?,?,?),
                    // so the ids are bound as arguments rather than pasted into the SQL.
                    contentResolver.delete(uri, "draft_page_id IN (" + TextUtils.join(",", Collections.nCopies(invalidIds.size(), "?")) + ")", (String[]) invalidIds.toArray(new String[0]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies source over destination, first creating missing parent folders and the file itself;
     * failures to create them are only logged, so it is the later stream open that surfaces a real
     * problem as an IOException.
     */
    public static void copyFile(File source, File destination) throws IOException {
        if (destination.getParentFile() != null && !destination.getParentFile().exists()
                && !destination.getParentFile().mkdirs()) {
            PenLog.logDebug(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.IO,
                    "Failed to make file/folder");
        }
        if (!destination.exists() && !destination.createNewFile()) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.IO, "Failed to make file/folder");
        }
        // All four streams and channels are closed by try-with-resources, even when the transfer
        // throws.
        try (FileInputStream fileInputStream = new FileInputStream(source);
                FileOutputStream fileOutputStream = new FileOutputStream(destination);
                FileChannel sourceChannel = fileInputStream.getChannel();
                FileChannel destinationChannel = fileOutputStream.getChannel()) {
            // transferFrom is called once for the whole source size starting at position 0; a
            // return of 0, for example from an empty source, is only logged.
            if (destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size()) == 0L) {
                PenLog.logDebug(
                        "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                        PLog.LogCategory.IO,
                        "The number of bytes, possibly zero, that were actually transferred");
            }
        }
    }

    /**
     * Writes the file's bytes into a content Uri opened in write mode, 1 KB at a time. Errors are
     * printed rather than thrown, and a null descriptor from the resolver ends the call without
     * writing anything.
     */
    public static void copyFileToUri(Context context, Uri uri, File file) {
        FileOutputStream fileOutputStream = null;
        try (InputStream fileInputStream = new FileInputStream(file)) {
            try (ParcelFileDescriptor openFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w")) {
                if (openFileDescriptor == null) {
                    return;
                }
                // This stream wraps the descriptor's file descriptor and is kept outside the
                // try-with-resources, so it is closed in the finally block instead.
                fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // read returns -1 only at end of file; a short read writes just the bytes that
                    // were read.
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the marker file at StoragePaths.tempNoteFile if it is absent; hasTempFile and
     * deleteTempFile use the same path, so the three together track whether the marker exists.
     */
    public static void createTempFile() {
        File file = new File(StoragePaths.tempNoteFile);
        try {
            if (!file.exists() && !file.createNewFile()) {
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.IO, "Failed to make file/folder");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. density 3.0 and 10.5 dp
     * give 31.5 + 0.5 = 32; a null context gives 0. Because the cast truncates toward zero, this
     * rounding holds only for non-negative values.
     */
    public static int dpToPixels(Context context, double dp) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        PenLog.logDebug(
                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                PLog.LogCategory.UI,
                "density = " + density + " / pixel = " + dp);
        return (int) ((density * dp) + 0.5d);
    }

    /**
     * Inverse of dpToPixels without rounding, e.g. 42 px at density 2.625 gives 16.0 dp; a null
     * context gives 0.
     */
    public static float pixelToDp(Context context, int pixels) {
        if (context == null) {
            return 0.0F;
        }
        float density = context.getResources().getDisplayMetrics().density;
        float dp = pixels / density;
        PenLog.logDebug(
                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                PLog.LogCategory.UI,
                "density = " + density + " / dp = " + dp);
        return dp;
    }

    /**
     * Removes the file at StoragePaths.dalmeViaTempFile if present; a failed delete is only
     * logged.
     */
    public static void deleteOtherTempFile() {
        File file = new File(StoragePaths.dalmeViaTempFile);
        if (file.exists() && !file.delete()) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.IO, "Failed to delete file/folder");
        }
    }

    public static void deleteTempFile() {
        File file = new File(StoragePaths.tempNoteFile);
        if (file.exists() && !file.delete()) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.IO, "Failed to delete file/folder");
        }
    }

    public static boolean hasTempFile() {
        return new File(StoragePaths.tempNoteFile).exists();
    }

    /**
     * Height left for the canvas: screen height minus the drawing sub-menu height, and minus the
     * status bar too unless useWindowHeight is set. When the window is at least 600 dp wide and
     * useWindowHeight is false, the display's real size is used; otherwise DisplayMetrics
     * heightPixels. Example: real height 2560, sub-menu 160 and status bar 72 give 2560 - 160 - 72
     * = 2328.
     */
    public static int getCanvasHeight(Context context, boolean useWindowHeight) {
        int screenHeightPx;
        if (isTabletWidth600(context) && !useWindowHeight) {
            if (context == null) {
                screenHeightPx = 0;
            } else {
                // getRealSize reports the whole display, including areas taken by system
                // decorations, not just the app window.
                Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                screenHeightPx = point.y;
            }
        } else {
            screenHeightPx = getScreenHeightPx(context);
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height);
        if (!useWindowHeight) {
            return (screenHeightPx - dimensionPixelSize) - getStatusBarHeight(context);
        }
        return screenHeightPx - dimensionPixelSize;
    }

    /**
     * Returns the newest readable auto-saved draft for the current artist, or null. While walking
     * the auto-saves newest first it also deletes rows whose files are missing and auto-saves
     * whose regular draft (same page id without auto_save_) has a newer time stamp; if any such
     * stale auto-save was found, null is returned even when another auto-save is still valid.
     */
    public static DraftItem getLatestAutoSavedDraft() {
        Uri uri = PenupDraftsProvider.CONTENT_URI;
        String artistId = getArtistId();
        String[] selectionArgs = {artistId};
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        DraftItem draftItem = null;
        try (Cursor query = contentResolver.query(
                uri,
                null,
                "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id like 'auto_save_%'",
                selectionArgs,
                "draft_time_stamp DESC")) {
            if (query != null && query.moveToFirst()) {
                ArrayList arrayList = new ArrayList();
                boolean hasNewerDraft = false;
                DraftItem latestItem = null;
                do {
                    String pageId = query.getString(query.getColumnIndex("draft_page_id"));
                    try {
                        draftItem = readDraftItem(query, 0);
                        // latestItem keeps the first non-null item in time-stamp order, that is,
                        // the newest row readDraftItem accepted.
                        if (latestItem == null) {
                            latestItem = draftItem;
                        }
                        if (draftItem != null) {
                            // An auto-saved draft is obsolete once its regular draft has a newer time stamp.
                            try (Cursor savedQuery = contentResolver.query(
                                    uri,
                                    null,
                                    "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id is ?",
                                    new String[]{artistId, pageId.replace("auto_save_", "")},
                                    "draft_time_stamp DESC")) {
                                // Only the newest regular row matters, since that query also sorts
                                // by time stamp descending.
                                if (savedQuery != null && savedQuery.moveToFirst()
                                        && savedQuery.getLong(savedQuery.getColumnIndex("draft_time_stamp")) > draftItem.getTimeStamp()) {
                                    arrayList.add(pageId);
                                    hasNewerDraft = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e.getMessage().equals("draft is not valid")) {
                            arrayList.add(pageId);
                        }
                    }
                } while (query.moveToNext());
                // The loop variable may still hold a later row's item, so the result is reset to
                // the newest one before the delete and the stale check.
                draftItem = latestItem;
                if (!arrayList.isEmpty()) {
                    contentResolver.delete(uri, "draft_page_id IN (" + TextUtils.join(",", Collections.nCopies(arrayList.size(), "?")) + ")", (String[]) arrayList.toArray(new String[0]));
                }
                if (hasNewerDraft) {
                    // One stale auto-save anywhere in the list cancels the result, so the caller
                    // gets no draft to restore.
                    draftItem = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return draftItem;
    }

    /**
     * Side margin for lists: zero on short screens (height 411 dp or less) and on widths under 589
     * dp; 7% of the width per side (ratio 0.86) from 589 to 959 dp; and from 960 dp, half of the
     * screen width left over after the list_width_when_screen_upper_960 dimension. Example: 1000
     * px at 700 dp wide gives (1 - 0.86) * 1000 / 2 = 70 px.
     */
    public static int getListMargin(Context context) {
        int screenWidthPx = getScreenWidthPx(context);
        int screenWidthDp = (int) pixelToDp(context, screenWidthPx);
        double ratio;
        if (!(getScreenHeightDp(context) <= 411.0d)) {
            double widthDp = screenWidthDp;
            if (widthDp >= 960.0d) {
                // 960 marks the layout that uses a fixed list width
                ratio = 960.0d;
            } else if (widthDp >= 589.0d) {
                ratio = 0.86d;
            } else {
                ratio = 1.0d;
            }
        } else {
            ratio = 1.0d;
        }
        return ratio == 960.0d
                ? (screenWidthPx - context.getResources().getDimensionPixelSize(R.dimen.list_width_when_screen_upper_960)) / 2
                : (int) ((1.0d - ratio) * screenWidthPx / 2.0d);
    }

    /**
     * Maps the stored draft_type to the folder and file prefix used on disk: 1 and 4 share
     * drawing, 2 is coloring, 3 livedrawing, 6 remix, and anything else, such as 5, gives none,
     * which readDraftItem treats as a row to skip.
     */
    public static String getLocationName(int draftType) {
        if (draftType == 1 || draftType == 4) {
            return "drawing";
        }
        if (draftType == 2) {
            return "coloring";
        }
        if (draftType == 3) {
            return "livedrawing";
        }
        return draftType == 6 ? "remix" : "none";
    }

    public static boolean isRemixType(int draftType) {
        return draftType == 6;
    }

    public static int[] getLibraryDefaultSize() {
        return new int[] { 360, 360 };
    }

    /**
     * Both entries are always equal: 17 when the brush-options preference is on (its default), 33
     * when it is off.
     */
    public static int[] getBrushOptionSizes() {
        int[] sizes = new int[2];
        if (isBrushOptionsEnabled()) {
            sizes[1] = 17;
            sizes[0] = 17;
        } else {
            sizes[1] = 33;
            sizes[0] = 33;
        }
        return sizes;
    }

    /**
     * First element is the light-theme drawable and second the _dark one; isLayerOn chooses
     * between the on and off pairs.
     */
    public static Pair<Integer, Integer> getLayerIcons(boolean isLayerOn) {
        if (isLayerOn) {
            return new Pair<>(Integer.valueOf(R.drawable.drawing_toolbar_layer_on_btn), Integer.valueOf(R.drawable.drawing_toolbar_layer_on_btn_dark));
        }
        return new Pair<>(Integer.valueOf(R.drawable.drawing_toolbar_layer_btn), Integer.valueOf(R.drawable.drawing_toolbar_layer_btn_dark));
    }

    /**
     * Drafts are stored under this id, so a child account shares the guest id and therefore the
     * guest drafts; any other id is returned unchanged.
     */
    public static String getArtistId() {
        String accountId = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).getAccountId();
        if ("child".equals(accountId)) {
            return "guest";
        }
        return accountId;
    }

    /**
     * Clamps a drag offset for viewHolder so the item cannot move above the first item's top (less
     * padding and top decoration) while the first item is visible, nor past the content bottom
     * (last child bottom plus padding and bottom decoration, at least the RecyclerView height)
     * while the last item is visible. In those cases it returns the offset that puts the item
     * exactly on that edge; otherwise, and when the adapter, children or a LinearLayoutManager are
     * missing, offsetY comes back unchanged.
     */
    public static float getScrollOffset(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float offsetY) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        View firstChild = recyclerView.getChildAt(0);
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        if (adapter == null || firstChild == null || lastChild == null) {
            return offsetY;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return offsetY;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        int paddingTop = recyclerView.getPaddingTop();
        int topDecorationHeight = linearLayoutManager.getTopDecorationHeight(
                viewHolder.itemView) + paddingTop;
        int paddingBottom = recyclerView.getPaddingBottom();
        int height = Math.max((paddingBottom + linearLayoutManager.getBottomDecorationHeight(
                viewHolder.itemView)) + lastChild.getBottom(), recyclerView.getHeight());
        float top = ((float) viewHolder.itemView.getTop()) + offsetY;
        float bottom = ((float) viewHolder.itemView.getBottom()) + offsetY;
        int offset;
        // Example: first child top 0, topDecorationHeight 8, item top 20 and offsetY -40 give a
        // moved top of -20, which is below -8, so the offset becomes -8 - 20 = -28.
        if (findFirstVisibleItemPosition == 0 && top < ((float) (firstChild.getTop() - topDecorationHeight))) {
            int itemTop = viewHolder.itemView.getTop();
            offset = (firstChild.getTop() - topDecorationHeight) - itemTop;
        } else if (findLastVisibleItemPosition != itemCount - 1 || !(bottom > ((float) height))) {
            return offsetY;
        } else {
            offset = height - viewHolder.itemView.getBottom();
        }
        return (float) offset;
    }

    /**
     * Reads the device country code: through the platform property helper when the
     * SemSystemProperties class exists, otherwise by reflection on android.os.SystemProperties.get
     * with the ro.csc.countryiso_code key, and an empty string if that also fails.
     */
    public static String getCountryIso() {
        String countryIso;
        try {
            // Class.forName serves only as a presence check; it throws ClassNotFoundException on
            // devices without the class, which sends control to the reflection fallback.
            Class.forName("android.os.SemSystemProperties");
            countryIso = SemPlatform.getCountryIso();
        } catch (NoSuchMethodError | Exception e) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON, "SemSystemProperties class cannot be found on this device");
            e.printStackTrace();
            try {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                countryIso = (String) cls.getDeclaredMethod("get", new Class[] { String.class }).invoke(null, new Object[] { "ro.csc.countryiso_code" });
            } catch (Exception e2) {
                e2.printStackTrace();
                countryIso = "";
            }
        }
        return countryIso;
    }

    /**
     * Lists the current artist's regular drafts newest first, skipping auto_save_ rows. filterType
     * goes to readDraftItem, where 1 keeps only drawing-type drafts; rows it rejects with "draft
     * is not valid" are deleted afterwards in one batch. Never returns null: a null cursor or any
     * failure gives the items gathered so far.
     */
    public static ArrayList getDraftList(int filterType) {
        Uri uri = PenupDraftsProvider.CONTENT_URI;
        String[] selectionArgs = { getArtistId() };
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        ArrayList arrayList = new ArrayList();
        try (Cursor query = contentResolver.query(
                uri,
                null,
                "artist_id = ? and draft_time_stamp is not null and draft_page_id is not null and draft_page_id not like 'auto_save_%'",
                selectionArgs,
                "draft_time_stamp DESC")) {
            if (query == null) {
                return arrayList;
            }
            if (query.moveToFirst()) {
                ArrayList invalidIds = new ArrayList();
                do {
                    try {
                        DraftItem draftItem = readDraftItem(query, filterType);
                        // readDraftItem returns null for unknown types and for filtered-out types,
                        // so those rows are skipped but left in the table.
                        if (draftItem != null) {
                            arrayList.add(draftItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e.getMessage().equals("draft is not valid")) {
                            invalidIds.add(query.getString(query.getColumnIndex("draft_page_id")));
                        }
                    }
                } while (query.moveToNext());
                if (!invalidIds.isEmpty()) {
                    contentResolver.delete(uri, "draft_page_id IN (" + TextUtils.join(",", Collections.nCopies(invalidIds.size(), "?")) + ")", (String[]) invalidIds.toArray(new String[0]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PenLog.logUnconditional(
                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                PLog.LogCategory.COMMON,
                "queryGetDraftList, size = " + arrayList.size());
        return arrayList;
    }

    /**
     * Side margin scaled to the window: from 1920 dp a quarter of the width per side, from 986 dp
     * an eighth, from 600 dp a twentieth, and below 600 dp the fixed
     * winset_fix_sub_tab_layout_margins dimension. Example: 1600 px at 800 dp gives 1600 * 0.1 / 2
     * = 80 px; a null context gives 0.
     */
    public static int getHorizontalMargin(Context context) {
        float ratio;
        if (context == null) {
            return 0;
        }
        int screenWidthPx = getScreenWidthPx(context);
        int screenWidthDp = getScreenWidthDp(context);
        if (screenWidthDp >= 1920) {
            ratio = 0.5f;
        } else if (screenWidthDp >= 986) {
            ratio = 0.25f;
        } else if (screenWidthDp < 600) {
            return context.getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins);
        } else {
            ratio = 0.1f;
        }
        return (int) ((((float) screenWidthPx) * ratio) / 2.0f);
    }

    /**
     * Path of an existing coloring draft image for the page, or null when the folder cannot be
     * obtained or no file is there; unlike getDraftPath it checks that the file exists.
     */
    public static String getColoringDraftPath(ColoringPageItem coloringPageItem) {
        File ensureDirectory = Utils2.ensureDirectory(
                getArtistId(),
                "coloring",
                coloringPageItem.getId());
        if (ensureDirectory != null) {
            String path = ensureDirectory.getPath() + File.separator + "coloring_draft_" + coloringPageItem.getId() + ".jpg";
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * Builds folder/location_draft_pageId.jpg, e.g. drawing_draft_42.jpg for a drawing; the file
     * itself need not exist, and null comes back only when ensureDirectory returns null.
     */
    public static String getDraftPath(String artistId, String locationName, String pageId) {
        File ensureDirectory = Utils2.ensureDirectory(artistId, locationName, pageId);
        if (ensureDirectory == null) {
            return null;
        }
        return ensureDirectory.getPath() + File.separator + locationName + "_draft_" + pageId + ".jpg";
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name; getIdentifier returns 0
     * when it is not defined, which leaves the height at 0.
     */
    public static int getNavigationBarHeight(Context context) {
        int height = 0;
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = resources.getDimensionPixelSize(identifier);
        }
        return height;
    }

    public static int[] getDefaultPanelSize() {
        return new int[] { 700, 700 };
    }

    /**
     * Top offset for the pen and color panels: half of the canvas height left after the pen panel,
     * the color panel and the pen-setting button margin, but never less than the
     * brush_color_panel_margin_vertical_tablet dimension. Example: canvas 2000 and panels plus
     * margin 1200 give (2000 - 1200) / 2 = 400; when the panels need more than the canvas, the
     * floor dimension is used.
     */
    public static int getPanelOffset(Context context, boolean useDefaultColorPanel, boolean useWindowHeight) {
        int canvasHeight = getCanvasHeight(context, useWindowHeight);
        // The tablet color panel height counts only on a tablet whose screen is tall enough for a
        // collapsible pen panel, and only when the caller has not asked for the default panel.
        int colorPanelSize = isTablet(context) && isPenPanelCollapsible(context) && !useDefaultColorPanel
                ? context.getResources().getDimensionPixelSize(R.dimen.color_panel_height_tablet)
                : context.getResources().getDimensionPixelSize(R.dimen.color_panel_width);
        int panelsSize = context.getResources().getDimensionPixelSize(R.dimen.pen_panel_width) + colorPanelSize;
        int requiredHeight = context.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) + panelsSize;
        return Math.max(context.getResources().getDimensionPixelSize(R.dimen.brush_color_panel_margin_vertical_tablet),
                canvasHeight > requiredHeight ? (canvasHeight - requiredHeight) / 2 : 0);
    }

    /**
     * Interpolates the profile title color with fraction: each RGB channel starts at 255 and drops
     * by the absolute difference between its collapsed and expanded values times fraction, so
     * fraction 0 always gives white. Example: channels 0xff and 0x33 differ by 204, and fraction
     * 0.5 gives 255 - 102 = 153, written 99.
     */
    public static int getProfileTitleColor(BaseActivity activity, float fraction) {
        Object defaultValue = vellalor.core.app.ThemeHelper.a;
        // Alpha is masked off and the remaining bits are read as two hex digits per channel by
        // position, so the hex string has to be six digits long.
        String expandedColor = Integer.toHexString(ColorUtils.getColor(activity, R.color.winset_profile_title_expanded) & 0xffffff);
        int expandedRed = Integer.parseInt(expandedColor.substring(0, 2), 16);
        int expandedGreen = Integer.parseInt(expandedColor.substring(2, 4), 16);
        int expandedBlue = Integer.parseInt(expandedColor.substring(4, 6), 16);
        String collapsedColor = Integer.toHexString(ColorUtils.getColor(activity, R.color.winset_profile_title_collapsed) & 0xffffff);
        int collapsedRed = Integer.parseInt(collapsedColor.substring(0, 2), 16);
        int collapsedGreen = Integer.parseInt(collapsedColor.substring(2, 4), 16);
        int collapsedBlue = Integer.parseInt(collapsedColor.substring(4, 6), 16);
        StringBuilder red = new StringBuilder();
        // For fraction between 0 and 1 each channel stays within 0 to 255; a value that prints as
        // one hex digit gets a leading 0 so the final string is #RRGGBB.
        red.append(Integer.toHexString(255 - (int) (Math.abs(collapsedRed - expandedRed) * fraction)));
        if (red.length() < 2) {
            red.insert(0, '0');
        }
        StringBuilder green = new StringBuilder();
        green.append(Integer.toHexString(255 - (int) (Math.abs(collapsedGreen - expandedGreen) * fraction)));
        if (green.length() < 2) {
            green.insert(0, '0');
        }
        StringBuilder blue = new StringBuilder();
        blue.append(Integer.toHexString(255 - (int) (fraction * Math.abs(collapsedBlue - expandedBlue))));
        if (blue.length() < 2) {
            blue.insert(0, '0');
        }
        StringBuilder color = new StringBuilder().append(red).append(green);
        color.append(blue);
        color.insert(0, '#');
        return Color.parseColor(color.toString());
    }

    public static String getTimestampFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(date);
    }

    /**
     * Japanese locales get the marker before the time (aa hh:mm) with Japanese AM/PM text; every
     * other language gets hh:mm aa in English. Both use the 12-hour clock.
     */
    public static String formatTime(Date date) {
        return (Locale.getDefault().getLanguage().equals("ja") ? new SimpleDateFormat("aa hh:mm", Locale.JAPANESE)
                : new SimpleDateFormat("hh:mm aa", Locale.ENGLISH)).format(date);
    }

    /**
     * True when any row matches the artist and page id; a child id is looked up as guest, matching
     * getArtistId. Null arguments or a failed query give false.
     */
    public static boolean hasDraft(String artistId, String pageId) {
        boolean found = false;
        if (artistId != null && pageId != null) {
            String queryArtistId;
            if ("child".equals(artistId)) {
                queryArtistId = "guest";
            } else {
                queryArtistId = artistId;
            }
            String[] projection = { "draft_time_stamp" };
            String[] selectionArgs = { queryArtistId, pageId };
            ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
            try (Cursor query = contentResolver.query(PenupDraftsProvider.CONTENT_URI, projection, "artist_id = ? and draft_page_id= ?", selectionArgs, null)) {
                if (query != null && query.getCount() > 0) {
                    found = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    public static int getSmallestScreenWidthDp(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * Same name lookup as getNavigationBarHeight, for status_bar_height; 0 when the dimension is
     * not defined or the context is null.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = resources.getDimensionPixelSize(identifier);
        }
        return height;
    }

    /**
     * Builds one directory per guest row under the given location, in cursor order, through
     * ensureDirectory; rows of every draft type are included, since the query filters only on the
     * guest artist. Returns null when there are no guest rows or the query fails.
     */
    public static File[] getGuestDrafts(String locationName) {
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        String[] projection = { "draft_page_id" };
        String[] selectionArgs = { "guest" };
        File[] fileArr = null;
        try (Cursor query = contentResolver.query(PenupDraftsProvider.CONTENT_URI, projection, "artist_id = ?", selectionArgs, null)) {
            if (query != null && query.getCount() != 0) {
                query.moveToFirst();
                int count = query.getCount();
                fileArr = new File[count];
                // The cursor is advanced by hand, one row per array slot, so the array length
                // always equals the row count.
                for (int index = 0; index < count; index++) {
                    fileArr[index] = Utils2.ensureDirectory(
                            "guest",
                            locationName,
                            query.getString(query.getColumnIndex("draft_page_id")));
                    query.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileArr;
    }

    /**
     * Configuration sizes are in dp for the current window; a null context gives 0, as does
     * getScreenWidthDp.
     */
    public static int getScreenHeightDp(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().screenHeightDp;
        }
        return 0;
    }

    /**
     * Pixel height from the resources' display metrics, which can be smaller than the real size
     * getCanvasHeight reads on wide windows.
     */
    public static int getScreenHeightPx(Context context) {
        if (context == null) {
            return 0;
        }
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.UI, "Screen height = " + heightPixels);
        return heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().screenWidthDp;
        }
        return 0;
    }

    public static int getScreenWidthPx(Context context) {
        if (context == null) {
            return 0;
        }
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.UI, "Screen width = " + widthPixels);
        return widthPixels;
    }

    /**
     * Two anchor points in dp for the sub-menus, both 12 dp left of the brush library margin. On a
     * wide tablet without floating-window support the second point is 288 dp down; otherwise both
     * slots hold the same Point object, so changing one changes the other.
     */
    public static Point[] getSubMenuPoints(Context context) {
        Point[] pointArr = new Point[2];
        int marginDp = (int) pixelToDp(
                context,
                context.getResources().getDimensionPixelSize(R.dimen.brush_library_layout_margin_left_tablet));
        if (!isWideTablet(context) || hasFloatingWindowSupport(context)) {
            pointArr[0] = new Point(marginDp - 12, 0);
            pointArr[1] = pointArr[0];
        } else {
            pointArr[0] = new Point(marginDp - 12, 0);
            pointArr[1] = new Point(marginDp - 12, 288);
        }
        return pointArr;
    }

    /**
     * The framework content container, android.R.id.content, under the decor view; toasts and the
     * snackbar here use it as their parent.
     */
    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * True when either platform floating-feature flag is set; if the feature API is missing it
     * falls back to isTablet.
     */
    public static boolean hasFloatingWindowSupport(Context context) {
        try {
            return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH") || SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            return isTablet(context);
        }
    }

    /**
     * Reads the system setting show_button_background; 1 means on, a missing value counts as 0,
     * and any error gives false.
     */
    public static boolean isAccessibilityShowMode(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), "show_button_background", 0) == 1;
        } catch (Exception e) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON, "isAccessibilityShowMode:: " + e.getMessage());
            return false;
        }
    }

    /**
     * This and the other country checks read only the default locale's country code.
     */
    public static boolean isBrazil() {
        return "BR".equals(Locale.getDefault().getCountry());
    }

    /**
     * Phones always allow brush options; tablets follow the key_brush_options preference, which
     * defaults to on.
     */
    public static boolean isBrushOptionsAllowed(Context context) {
        if (!isTablet(context)) {
            return true;
        }
        return isBrushOptionsEnabled();
    }

    public static boolean isBrushOptionsEnabled() {
        return PreferenceStores.settingPreferences.getBoolean("key_brush_options", true);
    }

    public static boolean isBrushRememberColor() {
        return PreferenceStores.settingPreferences.getBoolean("key_brush_remembers_color", false);
    }

    /**
     * True only when the platform reports display device type 5. Only NoSuchFieldError is caught,
     * so other linkage errors from the platform call reach the caller.
     */
    public static boolean isCoverDisplay(Configuration configuration) {
        if (configuration == null) {
            PenLog.logDebug(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.UI,
                    "Configuration is NULL!");
            return false;
        }
        try {
            if (SemPlatform.semDisplayDeviceType(configuration) == 5) {
                return true;
            }
            return false;
        } catch (NoSuchFieldError e) {
            PenLog.logDebug(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.UI,
                    "NoSuchFieldError regarding DisplayDeviceType");
        }
        return false;
    }

    /**
     * Tests uiMode against the 0xa mask, so either of those bits being set counts; a null context
     * gives false.
     */
    public static boolean isDarkMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode & 0xa) != 0;
    }

    /**
     * A Google Pixel Fold, whose inner screen reports tablet widths.
     */
    public static boolean isFoldDesktopGooglePixel(Context context) {
        // The manufacturer is matched ignoring case, the model only by a case-sensitive substring.
        return "Google".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.contains("Fold");
    }

    /**
     * True only when the desktop-mode state is 3 or 4 and the display type is 101; a missing
     * service or state, or any error from the platform API, gives false.
     */
    public static boolean isDesktopMode(Context context) {
        boolean isEnabled;
        if (context == null) {
            return false;
        }
        try {
            SemDesktopModeManager semDesktopModeManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
            if (semDesktopModeManager == null) {
                return false;
            }
            SemDesktopModeState desktopModeState = semDesktopModeManager.getDesktopModeState();
            if (desktopModeState == null) {
                return false;
            }
            int enabled = desktopModeState.getEnabled();
            int displayType = desktopModeState.getDisplayType();
            if (enabled == 4 || enabled == 3) {
                isEnabled = true;
            } else {
                isEnabled = false;
            }
            if (!isEnabled || displayType != 101) {
                return false;
            }
            return true;
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception ignored) {
        }
        return false;
    }

    /**
     * The default locale's country code is looked up in the eur_country resource array.
     */
    public static boolean isEuropeanCountry() {
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        String country = Locale.getDefault().getCountry();
        return Arrays.asList(applicationContext.getResources().getStringArray(R.array.eur_country)).contains(country);
    }

    /**
     * Only for platform versions up to 130100 in pop-over mode: the event's coordinates are
     * shifted by the visible frame's left and top, and true means the point lies outside that
     * frame. Example: frame left 100 and right 900 with an event at x 850 give 950, past 900, so
     * true. Errors give false.
     */
    public static boolean isEventInPopover(MotionEvent motionEvent, Activity activity) {
        try {
            if (SemPlatform.semPlatformInt() > 130100 || !isPopOverMode(activity)) {
                return false;
            }
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            float x = motionEvent.getX() + ((float) rect.left);
            float y = motionEvent.getY() + ((float) rect.top);
            if (!(x > ((float) rect.right)) && !(x < ((float) rect.left))
                    && !(y > ((float) rect.bottom)) && !(y < ((float) rect.top))) {
                return false;
            }
            return true;
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares the locale's whole string, so only ko_KR exactly matches, not ko alone.
     */
    public static boolean isKorea() {
        return "ko_KR".equals(Locale.getDefault().toString());
    }

    /**
     * Needs a smallest width of at least 523 dp and orientation 2,
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    public static boolean isLandscapeWide(Context context) {
        if (context == null) {
            return false;
        }
        if (getSmallestScreenWidthDp(context) < 523 || context.getResources().getConfiguration().orientation != 2) {
            return false;
        }
        return true;
    }

    /**
     * Constant true; setDefaultStatusFlags, setFullscreenFlags and applyBottomEmptyView therefore
     * always take their light-bars branch.
     */
    public static boolean isLightBarsEnabled() {
        return true;
    }

    /**
     * Bit 1 of the multi-window mode is the split check here; isPopupMultiWindow reads bit 2 of
     * the same value. Any error gives false.
     */
    public static boolean isMultiWindowSplit() {
        try {
            return (new SemMultiWindowManager().getMode() & 1) != 0;
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            return false;
        }
    }

    /**
     * Requires API 31 or later, a connected pen and a display that is not the cover display; the
     * palm-rejection and pen-tip checks below build on this.
     */
    public static boolean isPalmRejectionDevice(Context context, boolean isSpenConnected) {
        if (context == null || context.getResources() == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 31 && isSpenConnected && !isCoverDisplay(context.getResources().getConfiguration())) {
            return true;
        }
        return false;
    }

    /**
     * Collapsible when the screen height in pixels exceeds the tablet color panel height, the
     * minimum collapse size and the sub-menu height added together.
     */
    public static boolean isPenPanelCollapsible(Context context) {
        if (getScreenHeightPx(context)
                > (context.getResources().getDimensionPixelSize(R.dimen.color_panel_height_tablet)
                + context.getResources().getDimensionPixelSize(R.dimen.min_pen_panel_collapse_width)
                + context.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height))) {
            return true;
        }
        return false;
    }

    /**
     * A non-tablet window at least as wide as it is tall in dp, e.g. a phone in landscape at 800
     * by 360 dp.
     */
    public static boolean isPhoneLayout(Context context) {
        return !isTablet(context) && getScreenWidthDp(context) >= getScreenHeightDp(context);
    }

    /**
     * From API 31 the platform answers, and a missing API gives false. Before that the real
     * display decides: its shorter side in dp must exceed 580, e.g. 1080 px at density 2.625 is
     * about 411 dp, so false.
     */
    public static boolean isPopOverMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                return SemPlatform.semIsPopOver(activity.getResources().getConfiguration());
            } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
                return false;
            }
        }
        Display defaultDisplay = ((WindowManager) PenUpApp.getInstance().getApplicationContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealSize(point);
        defaultDisplay.getRealMetrics(displayMetrics);
        // The int cast truncates the dp value before the comparison.
        return ((int) ((point.x > point.y ? point.y : point.x) / displayMetrics.density)) > 580;
    }

    public static boolean isPopupMultiWindow() {
        try {
            return (new SemMultiWindowManager().getMode() & 2) != 0;
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            return false;
        }
    }

    /**
     * TextUtils returns 1, View.LAYOUT_DIRECTION_RTL, for right-to-left locales.
     */
    public static boolean isRtlLocale() {
        return 1 == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    /**
     * False when MatchPredicate, built with the device model and 1, accepts any of the four listed
     * strings. Otherwise true in desktop mode, and outside it true unless the window is in split
     * multi-window.
     */
    public static boolean isSamsungTabletModel(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add("SM-N");
        arrayList.add("SM-T73");
        arrayList.add("SM-P61");
        arrayList.add("SM-P20");
        String model = Build.MODEL;
        boolean isExcludedModel = false;
        if (model != null) {
            isExcludedModel = arrayList.stream().anyMatch(new MatchPredicate(model, 1));
        }
        boolean isSupported = !isExcludedModel;
        if (!isSupported || isDesktopMode(context)) {
            return isSupported;
        }
        return !isMultiWindowSplit();
    }

    /**
     * Defaults to saving in the gallery when the preference was never set.
     */
    public static boolean isSaveInGallery() {
        return PreferenceStores.settingPreferences.getBoolean("drawing_coloring_settings_save_in_gallery", true);
    }

    /**
     * True from platform version 150000; a missing API gives false.
     */
    public static boolean isSemPlatform() {
        try {
            if (SemPlatform.semPlatformInt() >= 150000) {
                return true;
            }
            return false;
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSmartColoringEnabled() {
        return PreferenceStores.settingPreferences.getBoolean("key_settings_smart_coloring", false);
    }

    /**
     * Uses the current window's width in dp, so the answer can change with rotation or
     * multi-window; a 523 dp wide window already counts.
     */
    public static boolean isTablet(Context context) {
        return getScreenWidthDp(context) >= 523;
    }

    /**
     * Requires a tablet-width window and a display whose shorter side in pixels reaches
     * minimum_size_for_tablet_ui_brush; a null activity or window manager gives false.
     */
    public static boolean isTabletUiBrushAvailable(Activity activity) {
        boolean isAvailable = false;
        if (activity != null && isTablet(activity)) {
            WindowManager windowManager = (WindowManager) activity.getSystemService("window");
            if (windowManager == null) {
                return false;
            }
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Rect rect = new Rect();
            defaultDisplay.getRectSize(rect);
            int minimumSize = activity.getResources()
                    .getDimensionPixelSize(R.dimen.minimum_size_for_tablet_ui_brush);
            if (Math.min(rect.width(), rect.height()) >= minimumSize) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * A wide tablet in orientation 2, landscape; a null context gives false.
     */
    public static boolean isTabletLandscape(Context context) {
        if (context == null) {
            return false;
        }
        if (!isWideTablet(context) || context.getResources().getConfiguration().orientation != 2) {
            return false;
        }
        return true;
    }

    public static boolean isTabletWidth600(Context context) {
        if (getScreenWidthDp(context) >= 600) {
            return true;
        }
        return false;
    }

    public static boolean isTurkey() {
        return "TR".equals(Locale.getDefault().getCountry());
    }

    public static boolean isUnitedStates() {
        return "US".equals(Locale.getDefault().getCountry());
    }

    public static boolean isVietnam() {
        return "VN".equals(Locale.getDefault().getCountry());
    }

    /**
     * True whenever isDarkMode is true, regardless of size; otherwise the smallest width must be
     * at least 580 dp.
     */
    public static boolean isWideTablet(Context context) {
        if (isDarkMode(context)) {
            return true;
        }
        return getSmallestScreenWidthDp(context) >= 580;
    }

    /**
     * Power-of-two sample size for decoding a width by height image toward a required size;
     * returns 1 when any argument is 0 or the image already fits. Example: 4000 by 3000 toward
     * 1000 by 750 halves to 2000 by 1500, the loop doubles to 2 and then 4, and stops when 2000 /
     * 4 = 500 drops below 1000, giving 4.
     */
    public static int calculateInSampleSize(int width, int height, int requiredWidth, int requiredHeight) {
        int inSampleSize = 1;
        if (width != 0 && height != 0 && requiredWidth != 0 && requiredHeight != 0
                && (width > requiredWidth || height > requiredHeight)) {
            int halfWidth = width / 2;
            int halfHeight = height / 2;
            // Largest power of two that keeps both sides at least the required size
            while (halfWidth / inSampleSize >= requiredWidth && halfHeight / inSampleSize >= requiredHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Builds, but does not show, a toast with the layout_toast view at the bottom; the caller must
     * call show. An Activity supplies its content view as inflation parent for layout params
     * without attaching the view; a null context returns null.
     */
    public static Toast makeToast(Context context, String message) {
        if (context == null) {
            return null;
        }
        LayoutInflater from = LayoutInflater.from(context);
        View inflate;
        if (context instanceof Activity) {
            inflate = from.inflate(R.layout.layout_toast, getContentView((Activity) context), false);
        } else {
            inflate = from.inflate(R.layout.layout_toast, null);
        }
        ((TextView) inflate.findViewById(com.pridelor.data.R.id.message)).setText(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        // 0 is Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.setView(inflate);
        return toast;
    }

    /**
     * Moves one guest draft directory to artistId and reassigns its row. The directory's own name
     * is used as the page id. Existing target files with the same name are deleted before each
     * rename. An empty or unreadable directory returns before the database step, while a path that
     * is not a directory still has its row updated.
     */
    public static void moveGuestFiles(File file, String artistId) {
        if (artistId != null && file != null) {
            // Replaces every occurrence of guest in the whole path, e.g. base/guest/drawing/42
            // becomes base/artist7/drawing/42 for artist id artist7.
            String artistPath = file.getPath().replace("guest", artistId);
            String name = file.getName();
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error; null and empty are both treated as
                // nothing to move.
                File[] listFiles = file.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    PenLog.logError(
                            "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                            PLog.LogCategory.COMMON,
                            "There is no guestFiles in guest directory");
                    return;
                }
                File artistDir = new File(artistPath);
                if (!artistDir.exists() && artistDir.mkdirs()) {
                    PenLog.logDebug(
                            "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                            PLog.LogCategory.COMMON,
                            "Artist directory is created.");
                }
                for (File guestFile : listFiles) {
                    File artistFile = new File(artistPath, guestFile.getName());
                    if (artistFile.exists() && artistFile.delete()) {
                        PenLog.logDebug(
                                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                                PLog.LogCategory.COMMON,
                                "Old file is deleted.");
                    }
                    // renameTo moves the file in place; a failure is only logged and the loop goes
                    // on with the next file.
                    if (guestFile.renameTo(artistFile)) {
                        PenLog.logDebug(
                                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                                PLog.LogCategory.COMMON,
                                guestFile.getName() + " is moved to artist directory");
                    } else {
                        PenLog.logDebug(
                                "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                                PLog.LogCategory.COMMON,
                                "Fail to moving guest experience image file.");
                    }
                }
            } else {
                PenLog.logDebug(
                        "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                        PLog.LogCategory.COMMON,
                        "Can not find directory which has guest experience images.");
            }
            ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            String[] guestArgs = {"guest", name};
            // If the artist already has a row for this page id, that row is stamped with the
            // current time and the guest row is deleted; otherwise the guest row is given the
            // artist id, so one row per page remains either way.
            if (hasDraft(artistId, name)) {
                contentValues.put("draft_time_stamp", Long.valueOf(System.currentTimeMillis()));
                String[] artistArgs = { artistId, name };
                Uri uri = PenupDraftsProvider.CONTENT_URI;
                contentResolver.update(uri, contentValues, "artist_id = ? and draft_page_id = ?", artistArgs);
                contentResolver.delete(uri, "artist_id = ? and draft_page_id = ?", guestArgs);
            } else {
                contentValues.put("artist_id", artistId);
                contentResolver.update(PenupDraftsProvider.CONTENT_URI, contentValues, "artist_id = ? and draft_page_id = ?", guestArgs);
            }
        }
    }

    /**
     * Turns the cursor's current row into a DraftItem. Returns null when the type maps to none, or
     * when filterType is 1 and the type is not a drawing one. Otherwise both location_draft_id.jpg
     * and location_paint_id.spp must exist; if either is missing it throws an Exception with
     * message draft is not valid, which the three draft queries match to delete the row. A
     * non-numeric draft_type throws NumberFormatException instead, which does not lead to
     * deletion.
     */
    public static DraftItem readDraftItem(Cursor cursor, int filterType) throws Exception {
        String paintPath;
        String artistId = getArtistId();
        String draftType = cursor.getString(cursor.getColumnIndex("draft_type"));
        long timeStamp = cursor.getLong(cursor.getColumnIndex("draft_time_stamp"));
        String pageId = cursor.getString(cursor.getColumnIndex("draft_page_id"));

        int canvasWidth = cursor.getInt(cursor.getColumnIndex("canvas_width"));
        int canvasHeight = cursor.getInt(cursor.getColumnIndex("canvas_height"));
        int canvasSizeOption = cursor.getInt(cursor.getColumnIndex("canvas_size_option"));
        int toolMode = cursor.getInt(cursor.getColumnIndex("tool_mode"));

        int parseInt = Integer.parseInt(draftType);

        String locationName = getLocationName(parseInt);
        if (locationName.equals("none")) {
            PenLog.logError(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.COMMON,
                    "location has wrong value");
            return null;
        }
        if (filterType != 1 || locationName.equals("drawing")) {
            String draftPath = getDraftPath(artistId, locationName, pageId);
            File ensureDirectory = Utils2.ensureDirectory(artistId, locationName, pageId);
            if (ensureDirectory != null) {
                paintPath = ensureDirectory.getPath() + File.separator + locationName + "_paint_" + pageId + ".spp";
            } else {
                paintPath = null;
            }
            boolean isDraftMissing = draftPath == null || draftPath.equals("") || !new File(draftPath).exists();
            boolean isPaintMissing = paintPath == null || paintPath.equals("") || !new File(paintPath).exists();
            if (!isDraftMissing && !isPaintMissing) {
                return new DraftItem(
                        pageId,
                        timeStamp,
                        parseInt,
                        getDraftPath(artistId, locationName, pageId),
                        canvasWidth,
                        canvasHeight,
                        canvasSizeOption,
                        toolMode);
            }
            throw new Exception("draft is not valid");
        }
        return null;
    }

    /**
     * Stores contentUrl in art_filter_content_url of every row with this page id, whatever its
     * artist; an empty or null id is logged and ignored, and an update result of -1 is only
     * logged.
     */
    public static void saveDalmeViaUrl(String draftId, String contentUrl) {
        int ignored = org.slf4j.helpers.c_2.s;
        if (TextUtils.isEmpty(draftId)) {
            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON, "draftId is empty...");
            return;
        }
        String[] selectionArgs = { draftId };
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("art_filter_content_url", contentUrl);
        if (contentResolver.update(PenupDraftsProvider.CONTENT_URI, contentValues, "draft_page_id = ?", selectionArgs) == -1) {
            PenLog.logError(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.COMMON,
                    "saveDalmeViaContentUrl result -1");
        }
    }

    /**
     * Upserts the current artist's draft row and returns a DraftItem built from the arguments, or
     * null if the update returns -1 or the insert returns null. Live-drawing options and the remix
     * original id are written only when given, so an update leaves those columns as they were.
     */
    public static DraftItem saveDraft(
            String draftId,
            long timeStamp,
            int draftType,
            String draftPath,
            int canvasWidth,
            int canvasHeight,
            LiveDrawingOptions liveDrawingOptions,
            String originalArtworkId,
            int canvasSizeOption,
            int toolMode) {
        String pageId = draftId;
        String artistId = getArtistId();
        // A null id is stored as -1, but hasDraft below receives the original null and returns
        // false, so a null id always leads to an insert.
        if (draftId == null) {
            pageId = "-1";
        }
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("artist_id", artistId);
        contentValues.put("draft_page_id", pageId);
        contentValues.put("draft_type", String.valueOf(draftType));
        contentValues.put("draft_time_stamp", Long.valueOf(timeStamp));
        contentValues.put("canvas_width", Integer.valueOf(canvasWidth));
        contentValues.put("canvas_height", Integer.valueOf(canvasHeight));
        contentValues.put("canvas_size_option", Integer.valueOf(canvasSizeOption));
        contentValues.put("tool_mode", Integer.valueOf(toolMode));
        if (liveDrawingOptions != null) {
            contentValues.put("live_drawing_is_my_artwork_visible", Integer.valueOf(liveDrawingOptions.isMyArtworkVisible ? 1 : 0));
            contentValues.put("live_drawing_is_original_visible", Integer.valueOf(liveDrawingOptions.isOriginalVisible ? 1 : 0));
            contentValues.put("live_drawing_my_artwork_opacity", Integer.valueOf(liveDrawingOptions.myArtworkOpacity));
            contentValues.put("live_drawing_original_opacity", Integer.valueOf(liveDrawingOptions.originalOpacity));
            contentValues.put("replay_last_frame", Integer.valueOf(liveDrawingOptions.replayLastFrame));
        }
        if (originalArtworkId != null) {
            contentValues.put("remix_drawing_original_artwork_id", originalArtworkId);
        }
        if (hasDraft(artistId, draftId)) {
            if (contentResolver.update(
                    PenupDraftsProvider.CONTENT_URI,
                    contentValues,
                    "artist_id = ? and draft_page_id = ?",
                    new String[] { artistId, draftId }) == -1) {
                return null;
            }
        } else if (contentResolver.insert(PenupDraftsProvider.CONTENT_URI, contentValues) == null) {
            return null;
        }
        return new DraftItem(pageId, timeStamp, draftType, draftPath, canvasWidth, canvasHeight, canvasSizeOption, toolMode);
    }

    /**
     * Replaces the view's delegate; the second argument 0 is what separates it from
     * setTooltipAccessibility, which passes 1 with the same delegate type.
     */
    public static void setAccessibilityLabel(View view, String label) {
        if (view != null) {
            view.setAccessibilityDelegate(new LabeledButtonAccessibilityDelegate(label, 0));
        }
    }

    public static void setAccessibilityText(View view, String text, String actionText) {
        if (view != null) {
            view.setAccessibilityDelegate(new ActionAccessibilityDelegate(text, actionText, 0));
        }
    }

    /**
     * Status and navigation bars get the same color.
     */
    public static void setBarsColor(int color, Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Overwrites all system UI visibility flags: 0 in the light-bars case, which
     * isLightBarsEnabled always selects, otherwise 8208, the light status bar and light navigation
     * bar flags together.
     */
    public static void setDefaultStatusFlags(Window window) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(isLightBarsEnabled() ? 0 : 8208);
    }

    /**
     * Overwrites the flags with 1280, View.SYSTEM_UI_FLAG_LAYOUT_STABLE plus
     * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content lays out behind the status bar; the 9488 branch
     * adds both light-bar flags and is taken only when isLightBarsEnabled is false.
     */
    public static void setFullscreenFlags(Activity activity) {
        int flags;
        if (isLightBarsEnabled()) {
            flags = 1280;
        } else {
            flags = 9488;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Keeps top and bottom margins and sets left and right to the same value. The view's layout
     * params must be MarginLayoutParams, otherwise the cast throws ClassCastException.
     */
    public static void setHorizontalMargin(int margin, View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(margin, marginLayoutParams.topMargin, margin, marginLayoutParams.bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Adds 2, SYSTEM_UI_FLAG_HIDE_NAVIGATION, and 0x1000, SYSTEM_UI_FLAG_IMMERSIVE_STICKY, to the
     * flags already set, keeping the rest.
     */
    public static void setImmersiveFlags(Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 2 | 0x1000);
    }

    /**
     * From API 30 the window stops fitting system windows, so the view handles insets itself: one
     * InsetsApplyListener gets system bars plus display cutout as one type mask and the IME as the
     * other, and serves as both animation callback and apply listener. Below API 30 nothing
     * changes.
     */
    public static void setInsetsAnimation(Window window, View view) {
        if (window != null && view != null && Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(false);
            InsetsApplyListener insetsApplyListener = new InsetsApplyListener(
                    WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout(),
                    WindowInsets.Type.ime());
            view.setWindowInsetsAnimationCallback(insetsApplyListener);
            view.setOnApplyWindowInsetsListener(insetsApplyListener);
        }
    }

    /**
     * API 30 or later only: installs just the animation callback, without changing decor fitting
     * or the apply listener.
     */
    public static void setViewInsetsAnimation(View view) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            view.setWindowInsetsAnimationCallback(new InsetsAnimationCallback(view,
                    WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout(), WindowInsets.Type.ime()));
        }
    }

    /**
     * On a wide tablet in landscape pads left and right by 12.5% of the display width each, e.g.
     * 2560 px gives 320; otherwise clears all padding.
     */
    public static void setLandscapePadding(FrameLayout layout, Activity activity) {
        if (activity != null && layout != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            int padding = (int) (metrics.widthPixels * 0.125);
            if (isWideTablet(activity) && orientation == 2) {
                layout.setPadding(padding, 0, padding, 0);
            } else {
                layout.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Toggles bit 8192, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR: set when isWhiteBackground is true,
     * cleared with the mask -8193 otherwise, leaving other flags as they are.
     */
    public static void setNavigationBarFlag(Activity activity, boolean isWhiteBackground) {
        if (activity != null) {
            if (isWhiteBackground) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        activity.getWindow().getDecorView().getSystemUiVisibility() | 8192);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        activity.getWindow().getDecorView().getSystemUiVisibility() & -8193);
            }
        }
    }

    /**
     * Passes the flag to the platform touch manager for the decor view; on devices without that
     * API the error is logged and swallowed.
     */
    public static void setPalmRejectionMode(Activity activity, boolean enabled) {
        PenLog.logDevelopment("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.UI, "setPalmRejectionMode: " + enabled);
        try {
            SemTspStateManager.setSensitivePalmRecognitionEnabled(activity.getWindow().getDecorView(), enabled);
        } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
            PenLog.logDevelopment(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.UI,
                    "The APIs for palm rejection settings is N/A");
            e.printStackTrace();
        }
    }

    /**
     * Converts 12 dp and -6 dp to pixels with rounding, e.g. density 3 gives 36 and -18, negates
     * the first when layout direction is 1 (right to left), and stores them in f and g of the
     * popup.
     */
    public static void setPopupOffset(Context context, v2_2 popup) {
        int round = Math.round(context.getResources().getDisplayMetrics().density * 12.0f);
        int verticalOffset = Math.round(context.getResources().getDisplayMetrics().density * -6.0f);
        if (popup.c.getLayoutDirection() == 1) {
            round = -round;
        }
        popup.f = round;
        popup.g = verticalOffset;
    }

    /**
     * Sets bar flags, colors and theme together. A white background clears bit 16,
     * View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, and a dark one sets it; the navigation bar gets
     * navigation_bar_color and the status bar the given color resource. setNavigationBarFlag runs
     * last because it reads the flags just written; called before them, its change would be
     * overwritten by the value read earlier.
     */
    public static void setSystemBars(Activity activity, boolean isWhiteBackground, int statusBarColorId) {
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (isWhiteBackground) {
                decorView.setSystemUiVisibility(systemUiVisibility & -17);
            } else {
                decorView.setSystemUiVisibility(systemUiVisibility | 16);
            }
            if (Build.VERSION.SDK_INT > 29) {
                // On API 30 and above the theme is rebased to the current configuration before the
                // bar colors are resolved.
                activity.getTheme().rebase();
            }
            Window window = activity.getWindow();
            Object defaultValue = vellalor.core.app.ThemeHelper.a;
            window.setNavigationBarColor(ColorUtils.getColor(activity, R.color.navigation_bar_color));
            activity.getWindow().setStatusBarColor(ColorUtils.getColor(activity, statusBarColorId));
            // Passes the inverse: a white background clears the light status bar flag, a dark one
            // sets it.
            setNavigationBarFlag(activity, !isWhiteBackground);
        }
    }

    /**
     * Picks the gravity from the default locale's direction, not from the view's own layout
     * direction.
     */
    public static void setTextGravity(TextView textView, int rtlGravity, int ltrGravity) {
        if (textView != null) {
            if (isRtlLocale()) {
                textView.setGravity(rtlGravity);
            } else {
                textView.setGravity(ltrGravity);
            }
        }
    }

    public static void setTooltipAccessibility(View view, String label) {
        if (view != null) {
            view.setAccessibilityDelegate(new LabeledButtonAccessibilityDelegate(label, 1));
        }
    }

    /**
     * Clears any tooltip set through SupportProxy before passing the view and text to a0; a null
     * view is logged and skipped.
     */
    public static void setTooltipCompat(View view, CharSequence charSequence) {
        if (view == null) {
            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON, "Failed to setSeslTooltipText");
            return;
        }
        SupportProxy.setTooltipText(view, null);
        raltatia.jvm.internal.n_2.a0(view, charSequence, true);
    }

    /**
     * A null view reaches setTooltipCompat with null text, which logs and returns.
     */
    public static void setTooltipFromDescription(View view) {
        CharSequence charSequence = null;
        if (view != null) {
            charSequence = view.getContentDescription();
        }
        setTooltipCompat(view, charSequence);
    }

    /**
     * Takes the tooltip text from the view's content description through SupportProxy.
     */
    public static void setTooltipText(View view) {
        if (view == null) {
            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.COMMON, "Failed to setTooltipText");
        } else {
            SupportProxy.setTooltipText(view, view.getContentDescription());
        }
    }

    /**
     * Joins the lines with a newline into one accessibility label through setTooltipAccessibility;
     * no tooltip text is set.
     */
    public static void setTooltipWithTwoLines(View view, String firstLine, String secondLine) {
        setTooltipAccessibility(view, firstLine + "\n" + secondLine);
    }

    /**
     * Read from the general preferences rather than the settings store the other flags use; false
     * when unset.
     */
    public static boolean shouldShowFirstRunTips() {
        return PreferenceStores.preferences.getBoolean("key_show_tips_when_first_run_pro_drawing", false);
    }

    /**
     * Requires a qualifying device and the drawing_palm_rejection_popup_shown preference still
     * false, its default.
     */
    public static boolean shouldShowPalmRejectionPopup(Context context, boolean isSpenConnected) {
        return isPalmRejectionDevice(context, isSpenConnected) && !PreferenceStores.settingPreferences.getBoolean("drawing_palm_rejection_popup_shown", false);
    }

    /**
     * Needs a qualifying device, the drawing_palm_rejection_settings preference on (default off)
     * and permission to write system settings.
     */
    public static boolean shouldShowPalmRejectionSettings(Context context, boolean isSpenConnected) {
        if (isPalmRejectionDevice(context, isSpenConnected)) {
            boolean isSettingEnabled = PreferenceStores.settingPreferences.getBoolean("drawing_palm_rejection_settings", false);
            boolean canWrite = Settings.System.canWrite(PenUpApp.instance.getApplicationContext());
            PenLog.logDevelopment(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.g1",
                    PLog.LogCategory.UI,
                    "The palm rejection settings is needed? " + isSettingEnabled + " | " + canWrite);
            return isSettingEnabled && canWrite;
        }
        PenLog.logDevelopment("com.talriren.pen.ui.drawing.activity.propainting.view.g1", PLog.LogCategory.UI, "The palm rejection settings is not supported on this model!");
        return false;
    }

    /**
     * False while the palm-rejection popup is still due, so that popup goes first; also false
     * without a pen, on a cover display, or once IS_SPEN_SETTING_TIP_NEEDED is false (default
     * true).
     */
    public static boolean shouldShowSpenTip(Context context, boolean isSpenConnected) {
        if (shouldShowPalmRejectionPopup(context, isSpenConnected) || !isSpenConnected || isCoverDisplay(context.getResources().getConfiguration()) || !PreferenceStores.settingPreferences.getBoolean("IS_SPEN_SETTING_TIP_NEEDED", true)) {
            return false;
        }
        return true;
    }

    /**
     * Anchored to the activity's content view; duration goes straight to Snackbar.make.
     */
    public static void showSnackbar(Activity activity, String message, int duration) {
        Snackbar.make(getContentView(activity), message, duration).show();
    }

    public static void showToastFromResource(Context context, int messageId, int duration) {
        showToastWithDuration(context, duration, context.getString(messageId));
    }

    /**
     * Same layout as makeToast but with the caller's duration, and shown at once; a null context
     * does nothing.
     */
    public static void showToastWithDuration(Context context, int duration, String message) {
        if (context != null) {
            LayoutInflater from = LayoutInflater.from(context);
            View inflate;
            if (context instanceof Activity) {
                inflate = from.inflate(R.layout.layout_toast, getContentView((Activity) context), false);
            } else {
                inflate = from.inflate(R.layout.layout_toast, null);
            }
            ((TextView) inflate.findViewById(com.pridelor.data.R.id.message)).setText(message);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(duration);
            toast.setView(inflate);
            toast.show();
        }
    }

    /**
     * Only when the show-button-background setting is on, restyles the text view with the
     * accessibility highlight color and background; otherwise it stays as it was.
     */
    public static void styleHighlightButton(Context context, TextView textView) {
        if (context != null && isAccessibilityShowMode(context)) {
            Object defaultValue = vellalor.core.app.ThemeHelper.a;
            textView.setTextColor(ColorUtils.getColor(context,
                    R.color.highlight_button_text_color_accessibility_mode));
            textView.setBackground(ContextCompatDrawable.getDrawable(context, R.drawable.highlight_button_bg));
        }
    }

    /**
     * Sets up the bars and the bottom filler view for the drawing screen. Bars and decor
     * background get the indicator color, the pro variant on tablets. Windows narrower than 600 dp
     * or in multi-window mode lay out normally and hide the filler; wider full windows draw past
     * the system bars and show it. Rounded corners are then set to 0 through the platform, with
     * errors printed.
     */
    public static final void applyBottomEmptyView(FrameLayout bottomEmptyView, Activity activity) {
        int statusBarColorId;
        if (isTablet(activity)) {
            statusBarColorId = R.color.pro_drawing_indicator_bg;
        } else {
            statusBarColorId = R.color.drawing_indicator_bg;
        }
        // isLightBarsEnabled is always true, so this takes the white-background branch of
        // setSystemBars.
        setSystemBars(
                activity,
                isLightBarsEnabled(),
                statusBarColorId);
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                Object defaultValue = vellalor.core.app.ThemeHelper.a;
                decorView.setBackgroundColor(ColorUtils.getColor(activity, statusBarColorId));
            }
        }
        Window window2 = activity.getWindow();
        if (window2 != null) {
            View decorView2 = window2.getDecorView();
            if (!isTabletWidth600(activity) || activity.isInMultiWindowMode()) {
                // This path ends in setDefaultStatusFlags, which writes the whole visibility
                // value, so the flags set by setSystemBars above do not remain here.
                window2.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                decorView2.setSystemUiVisibility(
                        decorView2.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                setDefaultStatusFlags(window2);
                bottomEmptyView.setVisibility(View.GONE);

            } else {
                setBarsColor(activity.getColor(R.color.light_theme_system_bar_color), activity);
                // setImmersiveFlags ORs onto the flags set by setSystemBars; FLAG_LAYOUT_NO_LIMITS
                // then lets the window extend under the bars, and LAYOUT_STABLE keeps insets
                // steady while the bars hide and show.
                setImmersiveFlags(window2);
                window2.setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                decorView2.setSystemUiVisibility(
                        decorView2.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                bottomEmptyView.setVisibility(View.VISIBLE);
            }
            try {
                SemPlatform.semSetRoundedCorners(decorView2, 0);
            } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Drawing mode 4 is photo drawing: a photo is drawn over on its own layer.
     */
    public static boolean isPhotoDrawingMode(int drawingMode) {
        return drawingMode == 4;
    }

    /**
     * Reads the activity's binding directly, so it can only be called once the binding exists.
     */
    public static boolean isToolbarVisible(SpenProDrawingActivity activity) {
        return activity.binding.toolbar.getVisibility() == View.VISIBLE;
    }

    /**
     * The toolbar at the bottom of the screen (the floating toolbar's tools), when it is shown.
     */
    public static boolean isBottomToolbarShown(SpenProDrawingActivity activity) {
        return isToolbarVisible(activity);
    }

    /**
     * Measured height, which is 0 until the toolbar has been through a measure pass.
     */
    public static int getBottomToolbarHeight(SpenProDrawingActivity activity) {
        return activity.binding.toolbar.getMeasuredHeight();
    }
}

package com.google.android.exoplayer2.source.ads;

import streams.QueryEmitter;
import streams.SingleArgAction;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.SurfaceView;

import com.airbnb.lottie.k_2;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.DebugViewProvider;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;

import app.brush.BrushLibraryDatabase;
import app.brush.db.BrushInfoCallback;
import app.prefs.PenLog;

import callbacks.ListenerHost;
import callbacks.ResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import raltatia.reflect.AppUtils;

/**
 * One class serves many single-method interfaces. The kind passed to the constructor picks the
 * branch wherever a method switches on it. Any kind not listed falls to the default branch, so a
 * mistyped kind runs the default instead of failing.
 */
public final class a_2 implements Bundleable.Creator, ChunkExtractor.Factory, CacheKeyFactory, DebugViewProvider, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SingleArgAction, ListenerHost, ResultHandler, callbacks.CallbackProvider, BrushInfoCallback {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        switch (kind) {
            case 14:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
            case 17:
                return ((MessagingClientEventExtension) input).toByteArray();
            case 19:
                Cursor cursor = (Cursor) input;
                String[] columns = BrushLibraryDatabase.columns;
                return AppUtils.queryList(cursor, new k_2(cursor, 3));
            default:
                Cursor presetCursor = (Cursor) input;
                String[] presetColumns = BrushLibraryDatabase.columns;
                // An empty cursor yields a new BrushPreset rather than null, so callers always get
                // a preset.
                return presetCursor.moveToFirst() ? BrushLibraryDatabase.cursorToCategory(presetCursor) : new BrushPreset();
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        BrushPreset brushPreset = (BrushPreset) first;
        ArrayList items = (ArrayList) second;
        String folderName = BrushRepository.penFolderName;
        // Fall back to the first item when no brush has been picked yet
        if (brushPreset.maxCount == -1 && !items.isEmpty()) {
            brushPreset.maxCount = (int) ((BrushItem) items.get(0)).id;
        }
        // The fallback above must run before this loop, or no item would match maxCount and none
        // would be marked selected.
        Iterator it = items.iterator();
        while (it.hasNext()) {
            BrushItem brushItem = (BrushItem) it.next();
            // Each item gets its own info object, so changing one item's size, color or alpha
            // never affects another item.
            SpenSettingBrushInfo spenSettingBrushInfo = new SpenSettingBrushInfo(BrushUtilsKt.createBlackBrushInfo());
            spenSettingBrushInfo.sizeLevel = brushItem.sizeLevel;
            spenSettingBrushInfo.color = brushItem.color;
            spenSettingBrushInfo.colorAlphaLevel = brushItem.colorAlphaLevel;
            brushItem.brushInfo = spenSettingBrushInfo;
            // The preview image lives next to the brush file
            brushItem.previewPath = brushItem.path.substring(0, brushItem.path.lastIndexOf("/") + 1) + "preview.png";
            // Only the matching item is set to selected here. Items already flagged keep their
            // flag, because nothing in this loop clears it.
            if (brushItem.id == brushPreset.maxCount) {
                brushItem.selected = true;
            }
        }
        return items;
    }

    @Override
    public final void accept(Object value) {
        switch (this.a) {
            case 21:
                Throwable previewError = (Throwable) value;
                BrushModelUtil brushModelUtil = BrushModelUtil.instance;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.n", PLog.LogCategory.IO, "fail to drawBrushPreview : " + previewError.getMessage());
                return;
            case 22:
                Integer firstCount = (Integer) value;
                String firstFolderName = BrushRepository.penFolderName;
                return;
            case 23:
                Integer secondCount = (Integer) value;
                String secondFolderName = BrushRepository.penFolderName;
                return;
            case 25:
                Throwable listError = (Throwable) value;
                String listFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get brush item list : " + listError.getMessage());
                return;
            case 26:
                Throwable attributeError = (Throwable) value;
                String attributeFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get last or default brush attribute info : " + attributeError.getMessage());
                return;
            case 27:
                Throwable infoError = (Throwable) value;
                String infoFolderName = BrushRepository.penFolderName;
                PenLog.error("com.talriren.pen.ui.drawing.activity.propainting.brush.model.t", PLog.LogCategory.IO, "fail to get last or default brush info : " + infoError.getMessage());
                return;
            case 28:
                Integer thirdCount = (Integer) value;
                return;
            default:
                BrushItem brushItem = (BrushItem) value;
                // Any kind not listed expects a BrushItem and passes it to the shared
                // BrushModelUtil instance.
                BrushModelUtil.getInstance().updateBrush(brushItem);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public final int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEmsgTrack, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Only kind 1 uses the bundled extractor. Every other kind uses the MediaParser-based one.
        int kind = this.a;
        if (kind == 1) {
            return BundledChunkExtractor.a(trackType, format, enableEmsgTrack, list, trackOutput, playerId);
        }
        return MediaParserChunkExtractor.a(trackType, format, enableEmsgTrack, list, trackOutput, playerId);
    }

    @Override
    public final void d(QueryEmitter queryEmitter) {
        int tab = ArtworkCommentListRecyclerFragment.DEFAULT_TAB;
        Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
        handler.sendMessage(handler.obtainMessage(8));
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object context) {
        // Kinds 10, 11 and 12 map to FirebaseCommonRegistrar.b, c and d. Any other kind maps to
        // FirebaseCommonRegistrar.a. The argument must be a Context.
        int kind = this.a;
        if (kind != 10) {
            if (kind != 11) {
                if (kind != 12) {
                    return FirebaseCommonRegistrar.a((Context) context);
                }
                return FirebaseCommonRegistrar.d((Context) context);
            }
            return FirebaseCommonRegistrar.c((Context) context);
        }
        return FirebaseCommonRegistrar.b((Context) context);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 0, 3, 4 and 7 restore their own types. Any other kind builds a VideoSize, so a
        // wrong kind gives a VideoSize, not an error.
        int kind = this.a;
        switch (kind) {
            case 0:
                return AdPlaybackState.AdGroup.a(bundle);
            case 3:
                return Cue.a(bundle);
            case 4:
                return CueGroup.a(bundle);
            case 7:
                return ColorInfo.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.util.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Only kind 15 uses FcmBroadcastProcessor.d. Every other kind uses
        // FcmBroadcastProcessor.c.
        int kind = this.a;
        if (kind != 15) {
            return FcmBroadcastProcessor.c(task);
        }
        return FcmBroadcastProcessor.d(task);
    }
}

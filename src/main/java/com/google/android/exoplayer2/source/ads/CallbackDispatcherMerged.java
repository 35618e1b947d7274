package com.google.android.exoplayer2.source.ads;

import streams.QueryEmitter;
import streams.SingleArgAction;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.SurfaceView;

import com.airbnb.lottie.BackgroundCallable;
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

// Firebase (Crashlytics report sender, messaging extension bytes, platform version extractors, FCM task
// continuations), ExoPlayer (bundle creators, chunk extractor factory, cache key, debug surface) and
// Material's text-length counter that the shrinker merged into CallbackDispatcher. No app code builds those kinds and
// they call members the served libraries keep private; it stays out of the build.
abstract class CallbackDispatcherMerged implements CacheKeyFactory, TextInputLayout.LengthCounter, ChunkExtractor.Factory,
        LibraryVersionComponent.VersionExtractor, Bundleable.Creator, DebugViewProvider, Continuation {
    int a;

    public final Object apply(Object input, int kind) {
        switch (kind) {
            case 14:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
            case 17:
                return ((MessagingClientEventExtension) input).toByteArray();
            default:
                return null;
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

/*
 * One holder class whose int type tag and untyped target field together stand for many roles. The
 * constructor used fixes what target holds. It can be a fresh list, disposable group,
 * soft-referenced array or concurrent map chosen by tag, an EdgeEffect (type 7), a GestureDetector
 * (type 5), or an object the caller supplies. Instance methods cast target to the class they
 * expect, some choosing that class by type, so calling one on a holder of another kind throws
 * ClassCastException. Static helpers build lottie cache file names and route edge-effect pulls by
 * SDK level.
 */
package app.network;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.view.GestureDetector;
import android.widget.EdgeEffect;

import com.airbnb.lottie.network.FileExtension;
import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.artwork.social.ReplyManager;
import com.talriren.pen.ui.artwork.social.SocialInputListener;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.winset.WinsetMentionEditText;


import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import vellalor.core.view.GestureDetectorHolder;
import vellalor.core.widget.LegacyEdgeEffect;
import vellalor.core.widget.StretchEdgeEffect;

import raltatia.jvm.internal.n_2;

import contract.BrushCategoryContract;
import contract.ColorPreviewViewBase;


public class TaggedHolder implements GestureDetectorHolder, SocialInputListener {
    public final int type;
    /**
     * Mutable and untyped; its real class depends on the constructor used.
     */
    public Object target;

    public TaggedHolder(int type) {
        this.type = type;
        // Tags 11, 12 and 23 each get their own empty container; every other tag gets a
        // ConcurrentHashMap.
        switch (type) {
            case 11:
                this.target = new ArrayList<>();
                return;
            case 12:
                this.target = new io.reactivex.disposables.DisposableGroup();
                return;
            case 23:
                // The three-slot array is held softly, so the garbage collector may clear it and
                // readers must handle a null get().
                this.target = new SoftReference(new String[3]);
                return;
            default:
                this.target = new ConcurrentHashMap();
                return;
        }
    }

    /**
     * The caller supplies both target and tag, and the casting methods work only if the two agree.
     */
    public TaggedHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public TaggedHolder(Context context) {
        this.type = 7;
        this.target = new EdgeEffect(context);
    }

    public TaggedHolder(Context context, final GestureDetector.SimpleOnGestureListener listener) {
        this.type = 5;
        // With a null handler, GestureDetector uses the calling thread's Looper, so this
        // constructor must run on a thread that has one.
        this.target = new GestureDetector(context, listener, null);
    }

    public static String buildCacheFileName(String str, FileExtension extension, boolean fromTemp) {
        str = str.replaceAll("\\W+", "");
        StringBuilder fileName = new StringBuilder();
        fileName.append("lottie_cache_");
        fileName.append(str);
        // fromTemp picks tempExtension() instead of the plain extension field.
        fileName.append(fromTemp ? extension.tempExtension() : extension.extension);
        return fileName.toString();
    }

    public static float getDistance(EdgeEffect effect) {
        // The stretch distance is read only on API 31 and above, and only when n_2.F() also
        // returns true; otherwise 0 is reported.
        if (Build.VERSION.SDK_INT >= 31 && n_2.F()) {
            return StretchEdgeEffect.b(effect);
        }
        return 0.0f;
    }

    /**
     * Returns how much of deltaDistance the pull consumed; the stretch path passes through the
     * result of StretchEdgeEffect.c.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31 && n_2.F()) {
            return StretchEdgeEffect.c(effect, deltaDistance, displacement);
        }
        // This path applies the pull through LegacyEdgeEffect.a and reports the whole deltaDistance as
        // consumed.
        LegacyEdgeEffect.a(effect, deltaDistance, displacement);
        return deltaDistance;
    }

    public final Optional asOptional() {
        // Type 15 needs a non-null BrushCategoryContract, since Optional.of throws on null. Other types may
        // hold a null ColorPreviewViewBase.
        if (this.type != 15) {
            // A target of any other class still throws ClassCastException here; ofNullable only
            // tolerates null.
            return Optional.ofNullable((ColorPreviewViewBase) this.target);
        }
        return Optional.of((BrushCategoryContract) this.target);
    }

    public final void notifyPostFailed() {
        // The type tag is not checked; target must be a PostArtworkActivity. The activity is the
        // toast's context, and the toast is shown before the activity finishes.
        PostArtworkActivity postArtworkActivity = (PostArtworkActivity) this.target;
        DrawingViewUtils.showToastWithDuration(postArtworkActivity, 0, postArtworkActivity.getResources().getString(R.string.post_notification_fail_title));
        ((PostArtworkActivity) this.target).finish();
    }

    public final void notifyUri(Uri uri) {
        // Type 13 targets the artwork fragment, 14 the coloring fragment, and any other type the
        // live drawing fragment. Nothing is sent while the fragment's reply manager or comment section is null.
        int i = this.type;
        if (i != 13) {
            if (i != 14) {
                LiveDrawingPageCommentListFragment liveDrawingPageCommentListFragment = (LiveDrawingPageCommentListFragment) this.target;
                ReplyManager replyManager = liveDrawingPageCommentListFragment.replyManager;
                if (replyManager != null && liveDrawingPageCommentListFragment.commentViewController != null) {
                    replyManager.sendAttachment(uri, liveDrawingPageCommentListFragment.commentViewController.replyTargetId);
                    return;
                }
                return;
            }
            ColoringPageCommentListFragment coloringPageCommentListFragment = (ColoringPageCommentListFragment) this.target;
            ReplyManager replyManager2 = coloringPageCommentListFragment.commentListener;
            if (replyManager2 != null && coloringPageCommentListFragment.commentView != null) {
                replyManager2.sendAttachment(uri, coloringPageCommentListFragment.commentView.replyTargetId);
                return;
            }
            return;
        }
        ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment = (ArtworkCommentListRecyclerFragment) this.target;
        ReplyManager replyManager3 = artworkCommentListRecyclerFragment.replyController;
        if (replyManager3 != null && artworkCommentListRecyclerFragment.commentPresenter != null) {
            replyManager3.sendAttachment(uri, artworkCommentListRecyclerFragment.commentPresenter.replyTargetId);
        }
    }

    /**
     * Uses the same routing by tag and the same null guards as notifyUri, but sends the edit
     * text's content through sendCommentText.
     */
    public final void notifyText(WinsetMentionEditText winsetMentionEditText) {
        int i = this.type;
        if (i != 13) {
            if (i != 14) {
                LiveDrawingPageCommentListFragment liveDrawingPageCommentListFragment = (LiveDrawingPageCommentListFragment) this.target;
                ReplyManager replyManager = liveDrawingPageCommentListFragment.replyManager;
                if (replyManager != null && liveDrawingPageCommentListFragment.commentViewController != null) {
                    replyManager.sendCommentText(winsetMentionEditText, liveDrawingPageCommentListFragment.commentViewController.replyTargetId);
                    return;
                }
                return;
            }
            ColoringPageCommentListFragment coloringPageCommentListFragment = (ColoringPageCommentListFragment) this.target;
            ReplyManager replyManager2 = coloringPageCommentListFragment.commentListener;
            if (replyManager2 != null && coloringPageCommentListFragment.commentView != null) {
                replyManager2.sendCommentText(winsetMentionEditText, coloringPageCommentListFragment.commentView.replyTargetId);
                return;
            }
            return;
        }
        ArtworkCommentListRecyclerFragment artworkCommentListRecyclerFragment = (ArtworkCommentListRecyclerFragment) this.target;
        ReplyManager replyManager3 = artworkCommentListRecyclerFragment.replyController;
        if (replyManager3 != null && artworkCommentListRecyclerFragment.commentPresenter != null) {
            replyManager3.sendCommentText(winsetMentionEditText, artworkCommentListRecyclerFragment.commentPresenter.replyTargetId);
        }
    }

    /**
     * Completes target, a MediaBrowserService.Result, from parcelled media items. A List of
     * Parcels becomes a list of MediaItems, a single Parcel becomes one MediaItem, and anything
     * else sends null.
     */
    public final void sendMediaResult(Object obj) {
        // A null obj fails both instanceof checks and reaches sendResult(null).
        if (!(obj instanceof List)) {
            if (obj instanceof Parcel) {
                Parcel parcel = (Parcel) obj;
                // Rewinds the parcel to position 0 so the read starts from the first byte.
                parcel.setDataPosition(0);
                ((MediaBrowserService.Result) this.target).sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                // Each parcel is recycled after it is read, so callers must not reuse it.
                parcel.recycle();
            } else {
                ((MediaBrowserService.Result) this.target).sendResult(null);
            }
            return;
        }
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.target;
        List<Parcel> list = (List) obj;
        ArrayList arrayList = null;
        if (list != null) {
            // The list is presized to the input count; an empty input list sends an empty list,
            // not null.
            arrayList = new ArrayList(list.size());
            for (Parcel parcel2 : list) {
                parcel2.setDataPosition(0);
                arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel2));
                parcel2.recycle();
            }
        }
        result.sendResult(arrayList);
    }


}

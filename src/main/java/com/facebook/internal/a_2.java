package com.facebook.internal;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Pair;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.ArtworkCommentEventHandler;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.coloring.social.ColoringCommentAdapter;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentDeleteListener;
import com.talriren.pen.ui.common.dialog.CommentEditListener;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteCallable;

import app.brush.db.BrushInfoCallback;
import app.canvas.ProPaintingController;
import app.sync.TypedHolder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.internal.operators.observable.j_2;

import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;

/**
 * kinds 3, 4 and 7: a comment's more-menu (flag, edit, delete) on the artwork, colouring page and
 * live drawing comment lists; each opens its dialog with the listeners the list re-attaches after
 * recreation. kind 5: the presenter's draft-save answer for request a second (BrushActionHandler), handed to
 * the holder. kind 6: pastes the image file at b into layer c of the session: the file is decoded
 * off the main thread (PaletteCallable) and becomes the canvas selection; the emitter gets whether
 * an image was placed.
 */
public final class a_2 implements BrushInfoCallback, ObservableOnSubscribe<Object>, PopupMenu.OnMenuItemClickListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public a_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        ((TypedHolder) c).acceptValue(value);
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        ProPaintingController session = (ProPaintingController) a;
        session.disposables.add(new j_2<>(new PaletteCallable(session, (String) b, (Integer) c), 0)
                .e(IoScheduler.IO).a(MainThreadScheduler.get()).c(result -> {
                    Pair pair = (Pair) result;
                    Bitmap bitmap = (Bitmap) pair.first;
                    boolean placed = bitmap != null && session.paintingView != null;
                    if (placed) {
                        session.paintingView.setSelectedBitmap(bitmap, (RectF) pair.second);
                        session.drawingActive = true;
                    }
                    emitter.onNext(placed);
                }));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CommentItem comment = (CommentItem) b;
        FragmentManager fragmentManager;
        Context context;
        Object flagCallback;
        FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE flagType = FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_COMMENT;
        CommentEditListener editListener;
        CommentDeleteListener deleteListener;
        String pageId;
        int deleteType = 0;
        if (d == 3) {
            ArtworkCommentEventHandler adapter = (ArtworkCommentEventHandler) a;
            ArtworkCommentListRecyclerFragment fragment = adapter.fragment;
            context = adapter.context;
            fragmentManager = fragment.childFragmentManager;
            flagCallback = fragment.flagReasonListener;
            editListener = fragment.commentEditListener;
            deleteListener = fragment.commentDeleteListener;
            pageId = adapter.artwork != null ? adapter.artwork.getId() : null;
            fragment.selectedComment = comment;
        } else if (d == 4) {
            ColoringCommentAdapter adapter = (ColoringCommentAdapter) a;
            ColoringPageCommentListFragment fragment = (ColoringPageCommentListFragment) adapter.host;
            context = adapter.context;
            fragmentManager = fragment.fragmentManager;
            flagCallback = fragment.flagReasonListener;
            editListener = fragment.mentionDialogListener;
            deleteListener = fragment.editorDialogListener;
            pageId = fragment.coloringPageItem2 != null ? fragment.coloringPageItem2.getId() : null;
            fragment.selectedComment = comment;
        } else {
            ColoringCommentAdapter adapter = (ColoringCommentAdapter) a;
            LiveDrawingPageCommentListFragment fragment = (LiveDrawingPageCommentListFragment) adapter.host;
            context = adapter.context;
            fragmentManager = fragment.fragmentManager;
            flagCallback = fragment.flagReasonCallback;
            flagType = FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_LIVE_DRAWING_COMMENT;
            editListener = fragment.commentEditorListener;
            deleteListener = fragment.reportDialogListener;
            pageId = fragment.pageItem != null ? fragment.pageItem.getId() : null;
            fragment.selectedComment = comment;
            deleteType = 2;
        }
        // With no connection only the error toast is shown, whatever item was tapped.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return false;
        }
        if (fragmentManager == null) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == R.id.flagging) {
            // Flagging needs an account; an already flagged comment gets no dialog.
            if (context instanceof MessageCallback && !SsoAccountManager.getInstance(context).hasAccount()) {
                ((MessageCallback) context).dismiss();
            } else if (!comment.isFlagged()) {
                String tag = "com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment";
                dismissShown(fragmentManager, tag);
                FlagCommentReasonChooserAlertDialogFragment.newInstance(flagType, comment,
                        (app.callback.CallbackDispatcher) flagCallback).show(fragmentManager, tag);
            }
        } else if (itemId == R.id.edit) {
            if (pageId != null) {
                String tag = "com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment";
                dismissShown(fragmentManager, tag);
                CommentEditorAlertDialogFragment editor = CommentEditorAlertDialogFragment.newInstance(comment, pageId,
                        CommentEditorAlertDialogFragment.CommentType.ARTWORK);
                editor.show(fragmentManager, tag);
                editor.listener = editListener;
            }
        } else if (itemId == R.id.delete) {
            String tag = "com.talriren.pen.ui.common.dialog.c0";
            dismissShown(fragmentManager, tag);
            CommentDeleteDialogFragment dialog = CommentDeleteDialogFragment.newInstance(deleteType, comment);
            dialog.show(fragmentManager, tag);
            dialog.listener = deleteListener;
        }
        return false;
    }

    /** An earlier copy of the dialog still showing is removed first. */
    private static void dismissShown(FragmentManager fragmentManager, String tag) {
        DialogFragment old = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (old != null && old.getShowsDialog()) {
            fragmentManager.beginTransaction().remove(old).commit();
        }
    }
}

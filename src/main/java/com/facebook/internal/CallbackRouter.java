package com.facebook.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.privivik.pen.R;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.ArtworkCommentEventHandler;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.artwork.social.CommentSectionController;
import com.talriren.pen.ui.coloring.social.ColoringCommentAdapter;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.common.MessageCallback;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentDeleteListener;
import com.talriren.pen.ui.common.dialog.CommentEditListener;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import app.drawing.layers.CommentListAdapter;
import app.prefs.NetworkUtils;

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
 * an image was placed. kinds 3, 4 and 7: a comment's options popup (a the comment adapter, b the
 * comment) on the artwork, colouring page and live drawing comment lists: delete, edit or flag it.
 */
public final class CallbackRouter implements BrushInfoCallback, ObservableOnSubscribe<Object>, PopupMenu.OnMenuItemClickListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public CallbackRouter(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        // Kind 5: a drawing with changes to keep first offers to save them as a draft or discard
        // them, for the request in b (1 back, 11 new canvas).
        if (Boolean.TRUE.equals(value)) {
            ((com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter) a).getActivity()
                    .ifPresent(new app.drawing.actions.ViewUpdateConsumer((Integer) b, 22));
        }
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
        // Offline only the toast is shown, whatever item was tapped.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return false;
        }
        CommentItem comment = (CommentItem) b;
        Context context = ((CommentListAdapter) a).context;
        // Flagging needs a signed-in account: without one the host screen handles it instead.
        if (item.getItemId() == R.id.flagging && !SsoAccountManager.getInstance(context).hasAccount()) {
            ((MessageCallback) context).dismiss();
            return false;
        }
        if (d == 3) {
            ArtworkCommentEventHandler adapter = (ArtworkCommentEventHandler) a;
            ArtworkCommentListRecyclerFragment fragment = adapter.fragment;
            fragment.selectedComment = comment;
            onCommentOption(item.getItemId(), comment, fragment.childFragmentManager, fragment.commentPresenter,
                    fragment.commentEditListener, fragment.commentDeleteListener, fragment.flagReasonListener,
                    adapter.artwork == null ? null : adapter.artwork.getId(), 0,
                    FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_COMMENT);
        } else if (d == 4) {
            ColoringPageCommentListFragment fragment = (ColoringPageCommentListFragment) ((ColoringCommentAdapter) a).host;
            fragment.selectedComment = comment;
            onCommentOption(item.getItemId(), comment, fragment.fragmentManager, fragment.commentView,
                    fragment.mentionDialogListener, fragment.editorDialogListener, fragment.flagReasonListener,
                    fragment.getColoringPageItem() == null ? null : fragment.getColoringPageItem().getId(), 4,
                    FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_COMMENT);
        } else {
            LiveDrawingPageCommentListFragment fragment = (LiveDrawingPageCommentListFragment) ((ColoringCommentAdapter) a).host;
            fragment.selectedComment = comment;
            onCommentOption(item.getItemId(), comment, fragment.fragmentManager, fragment.commentViewController,
                    fragment.commentEditorListener, fragment.reportDialogListener, fragment.flagReasonCallback,
                    fragment.getLiveDrawingPageItem() == null ? null : fragment.getLiveDrawingPageItem().getId(), 2,
                    FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE.FLAG_LIVE_DRAWING_COMMENT);
        }
        return false;
    }

    /**
     * Each dialog goes under the tag the list's onViewStateRestored looks it up by, so its listener
     * is attached again after recreation. A dialog still showing under that tag is removed first.
     */
    private static void onCommentOption(int itemId, CommentItem comment, FragmentManager fm, CommentSectionController presenter,
                                        CommentEditListener editListener, CommentDeleteListener deleteListener,
                                        CallbackDispatcher flagListener, String itemOwnerId, int deleteType,
                                        FlagCommentReasonChooserAlertDialogFragment.FLAG_TYPE flagType) {
        if (fm == null) {
            return;
        }
        if (itemId == R.id.delete) {
            String tag = "com.talriren.pen.ui.common.dialog.c0";
            removeShowing(fm, tag);
            CommentDeleteDialogFragment dialog = CommentDeleteDialogFragment.newInstance(deleteType, comment);
            dialog.show(fm, tag);
            dialog.listener = deleteListener;
        } else if (itemId == R.id.edit) {
            if (presenter != null && itemOwnerId != null) {
                // The edit's answer (result 3) puts the new text into the list's row at this index.
                presenter.setEditingIndex(presenter.getCommentAdapter().items.indexOf(comment));
                presenter.showEditorDialog(fm, editListener, comment, itemOwnerId, CommentEditorAlertDialogFragment.CommentType.ARTWORK);
            }
        } else if (itemId == R.id.flagging && !comment.isFlagged()) {
            String tag = "com.talriren.pen.ui.common.dialog.FlagCommentReasonChooserAlertDialogFragment";
            removeShowing(fm, tag);
            FlagCommentReasonChooserAlertDialogFragment.newInstance(flagType, comment, flagListener).show(fm, tag);
        }
    }

    private static void removeShowing(FragmentManager fm, String tag) {
        Fragment old = fm.findFragmentByTag(tag);
        if (old instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) old).getShowsDialog()) {
            vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
            transaction.e(old);
            transaction.h();
        }
    }
}

/*
 * A Consumer whose accept runs one of several actions, picked by kind, on the source, data and
 * position captured when it was built. Kind 0 binds a "more replies" row in a comment list. Kind 1
 * builds an intent for a drawing screen and starts it. Kind 2 stores a brush item and saves its
 * preset. Kind 3, and kind 4 or any other value, pass a view event to a ProPaintingStepConsumer,
 * using the presenter's history model or its layer model. The casts in accept must match the types
 * captured for that kind, or the cast throws ClassCastException.
 */
package app.drawing.layers;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import app.drawing.actions.DraftIntentHelper;
import app.drawing.actions.ProPaintingStepConsumer;
import contract.ViewEvent;
import app.holder.MoreCommentsViewHolder;
import app.prefs.PenLog;
import androidx.core.content.ContextCompat;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.Optional;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {

    public final int kind;

    public final Object source;

    public final Object data;

    public final int position;

    /**
     * Fixes kind 4, which accept handles in its default branch. The presenter is the source, the
     * event is the data, and i goes on to the step consumer as its position.
     */
    public ActionConsumer(int i, ViewEvent viewEvent, ProDrawingPresenter proDrawingPresenter) {
        this.kind = 4;
        this.source = proDrawingPresenter;
        this.data = viewEvent;
        this.position = i;
    }

    /**
     * Kind 1: the draft bundle becomes the source and the calling intent the data. Here position
     * holds the drawing mode that picks the target screen.
     */
    public ActionConsumer(Intent intent, int i, Bundle bundle) {
        this.kind = 1;
        this.position = i;
        this.source = bundle;
        this.data = intent;
    }

    /**
     * i2 becomes kind, so the caller must pass a source and data of exactly the types that kind's
     * branch casts to.
     */
    public ActionConsumer(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.source = obj;
        this.position = i;
        this.data = obj2;
    }

    @Override
    public void accept(Object obj) {
        CommentItem commentItem;
        CommentListAdapter commentListAdapter;
        int pos = this.position;
        // kind selects which captured action runs
        switch (this.kind) {
            case 0: {
                commentListAdapter = (CommentListAdapter) this.source;
                MoreCommentsViewHolder moreCommentsViewHolder = (MoreCommentsViewHolder) this.data;
                commentItem = (CommentItem) ((BaseItem) obj);
                int indexOf = commentListAdapter.items.indexOf(commentItem);
                // Subtracts the rows already between the comment and this row from its reply
                // count. Example: a comment at index 3 with 10 replies and this row at position 7
                // gives 10 - (7 - 3 - 1) = 7 replies left to offer.
                int replyCount = commentItem.getReplyCount() - (pos - indexOf - 1);
                String str = "";
                Context context = commentListAdapter.context;
                // Without a context the label is set to an empty string, so the row still binds.
                if (context!=null) {
                    str = String.format(context.getResources().getQuantityString(R.plurals.show_more_replies, replyCount, Integer.valueOf(replyCount)));
                }
                moreCommentsViewHolder.moreText.setText(str);

                // The click listener keeps this row's position and the comment it belongs to.
                RowClickListener rowClickListener = new RowClickListener(commentListAdapter, pos, commentItem);
                moreCommentsViewHolder.moreButton.setOnClickListener(rowClickListener);
                moreCommentsViewHolder.itemView.setPadding(0, 0, 0, 0);
                // The icon tint needs a context for the color lookup, so it is skipped when the
                // context is null.
                if (commentListAdapter.context!=null) {
                    Object compatDefaults = vellalor.core.app.ThemeHelper.a;
                    moreCommentsViewHolder.moreIcon.setColorFilter(ContextCompat.getColor(commentListAdapter.context, R.color.artwork_detail_comment_list_more_comments_text_color), PorterDuff.Mode.SRC_IN);
                    break;
                }
                break;
            }
            case 1: {
                Bundle bundle = (Bundle) this.source;
                Intent intent = (Intent) this.data;
                BaseActivity baseActivity = (BaseActivity) obj;
                int defaultFlags = DraftIntentHelper.defaultFlags;
                Intent drawingIntent;
                // Modes 1, 4 and 6 open the pro drawing screen, or the tips screen while first-run
                // tips are still due. Mode 2 opens coloring and mode 3 live drawing. Any other
                // mode is logged, and the branch leaves the switch without starting anything.
                if (pos==1 || pos==4) {
                    if (!DrawingViewUtils.shouldShowFirstRunTips()) {
                        drawingIntent = new Intent(baseActivity, SpenProDrawingActivity.class);
                    } else {
                        drawingIntent = new Intent(baseActivity, DrawingTipsActivity.class);
                    }
                } else if (pos==2) {
                    drawingIntent = new Intent(baseActivity, SpenColoringActivity.class);
                } else if (pos==3) {
                    drawingIntent = new Intent(baseActivity, SpenLiveDrawingActivity.class);
                } else if (pos!=6) {
                    PenLog.logDebug("m3.j", PLog.LogCategory.COMMON, "drawingMode has wrong value");
                    break;
                } else {
                    Class<SpenProDrawingActivity> cls = SpenProDrawingActivity.class;
                    if (!DrawingViewUtils.shouldShowFirstRunTips()) {
                        drawingIntent = new Intent(baseActivity, cls);
                    } else {
                        drawingIntent = new Intent(baseActivity, DrawingTipsActivity.class);
                    }
                }
                // The draft bundle travels to whichever screen was chosen under the "DRAFT_ITEM"
                // key.
                drawingIntent.putExtra("DRAFT_ITEM", bundle);
                // Only a calling intent with the challenge action passes that action on, together
                // with the challenge id and title extras.
                if ("android.scommunity.intent.action.POST_CHALLENGE".equals(intent.getAction())) {
                    drawingIntent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
                    drawingIntent.putExtra("challenge_id", intent.getStringExtra("challenge_id"));
                    drawingIntent.putExtra("challenge_title", intent.getStringExtra("challenge_title"));
                }
                raltatia.jvm.internal.m_2.L1(baseActivity, pos, drawingIntent, 67108864);
                break;
            }
            case 2: {
                BrushModelUtil brushModelUtil = (BrushModelUtil) this.source;
                BrushPreset brushPreset = (BrushPreset) this.data;
                BrushItem brushItem = (BrushItem) obj;
                BrushModelUtil instance = BrushModelUtil.instance;

                // The captured position is written to the brush's order and to its color before
                // the insert. Subscribing with a LambdaObserver is what starts the insert.
                brushItem.order = pos;
                brushItem.brushInfo.color = pos;
                brushModelUtil.database.insertBrush(brushItem).subscribe(new LambdaObserver<>(raltatia.jvm.internal.n_2.l, raltatia.jvm.internal.n_2.m, raltatia.jvm.internal.n_2.k, raltatia.jvm.internal.n_2.l));
                // The same position value becomes the preset's columns, and then the preset is
                // saved.
                brushPreset.columns = pos;
                brushModelUtil.database.saveCategory(brushPreset);
                break;
            }
            case 3: {
                ProDrawingPresenter presenter = (ProDrawingPresenter) this.source;
                DraftItem draftItem = (DraftItem) this.data;
                ViewEvent event = (ViewEvent) obj;

                // getHistoryModel returns an Optional, so the step runs only when a history model
                // exists. The trailing 2 selects the step consumer's mode.
                presenter.getHistoryModel().ifPresent(new ProPaintingStepConsumer(presenter, event, pos, draftItem, 2));
                break;
            }
            default: {
                ProDrawingPresenter presenter = (ProDrawingPresenter) this.source;
                ViewEvent viewEvent = (ViewEvent) this.data;
                ProPaintingDocumentModel documentModel = (ProPaintingDocumentModel) obj;

                // layerModel may be null. ofNullable turns that case into a no-op instead of a
                // crash, and 3 selects the step consumer's layer mode.
                Optional.ofNullable(presenter.layerModel).ifPresent(new ProPaintingStepConsumer(presenter, viewEvent, pos, documentModel, 3));
                break;
            }
        }
    }
}

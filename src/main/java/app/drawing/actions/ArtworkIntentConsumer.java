/*
 * Builds the intent that leads from a drawing to the posting screen or to the DalmeVia screen,
 * without starting it, and hands it back through an AtomicReference. accept takes drawing extras
 * from the draft item when there is one, adds brush statistics as JSON text, and carries over the
 * challenge action and extras from the given intent. The caller reads resultHolder after accept
 * returns and decides how to launch the intent.
 */
package app.drawing.actions;

import android.content.Intent;

import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.post.PostArtworkActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONArray;

public final class ArtworkIntentConsumer implements Consumer {
    public final int mode;
    public final DraftItem draftItem;
    /**
     * Used for DRAWING_MODE only when draftItem is null.
     */
    public final int drawingModeFallback;
    /**
     * Optional; when present it is sent as its toString text.
     */
    public final JSONArray brushStats;
    public final Intent challengeIntent;
    /**
     * Receives the built intent. set is called on every accept, so this reference must not be
     * null.
     */
    public final AtomicReference resultHolder;

    public ArtworkIntentConsumer(int mode, DraftItem draftItem, int drawingModeFallback, JSONArray jsonArray, Intent intent, AtomicReference atomicReference) {
        this.mode = mode;
        this.draftItem = draftItem;
        this.drawingModeFallback = drawingModeFallback;
        this.brushStats = jsonArray;
        this.challengeIntent = intent;
        this.resultHolder = atomicReference;
    }

    @Override
    public void accept(Object t) {
        BaseActivity baseActivity = (BaseActivity) t;
        // Mode 3 goes to PostArtworkActivity, and every other mode goes to DalmeViaActivity.
        Intent newIntent = (3 == this.mode) ? new Intent(baseActivity, PostArtworkActivity.class) : new Intent(baseActivity, DalmeViaActivity.class);
        // With a draft, the drawing uri, mode and draft id are added. Without one only the mode is
        // set, so the target screen gets no drawing_uri or key_draft_id.
        if (this.draftItem != null) {
            newIntent.putExtra("drawing_uri", this.draftItem.getPostingFilePath());
            newIntent.putExtra("DRAWING_MODE", this.draftItem.getDrawingMode());
            newIntent.putExtra("key_draft_id", this.draftItem.getId());
        } else {
            newIntent.putExtra("DRAWING_MODE", this.drawingModeFallback);
        }
        if (this.brushStats != null) {
            newIntent.putExtra("brushStat", this.brushStats.toString());
        }
        // FLAG_ACTIVITY_SINGLE_TOP
        newIntent.setFlags(536870912);
        // A null challengeIntent, or one with any other action, adds no challenge data.
        if (this.challengeIntent != null && "android.scommunity.intent.action.POST_CHALLENGE".equals(this.challengeIntent.getAction())) {
            newIntent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
            newIntent.putExtra("challenge_id", this.challengeIntent.getStringExtra("challenge_id"));
            newIntent.putExtra("challenge_title", this.challengeIntent.getStringExtra("challenge_title"));
        }
        this.resultHolder.set(newIntent);
    }
}

/*
 * Keeps only a weak reference to a BaseActivity and runs activity-dependent work only while that
 * activity is still reachable. buildDraftIntent passes its arguments and an AtomicReference to an
 * ArtworkIntentConsumer and returns whatever the consumer stored there. putDraftExtras wraps the
 * draft in a Bundle and hands it, with the intent and the draft's drawing mode, to an
 * ActionConsumer. createPopOverOptions needs no activity and builds pop-over ActivityOptions from
 * DrawingViewUtils sizes.
 */
package app.drawing.actions;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privivik.android.framework.ActivityOptionsSem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.drawing.layers.ActionConsumer;

import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

public final class DraftIntentHelper {
    public static final int defaultFlags = 0;
    /**
     * Weak, so this helper does not keep the activity alive; once it is collected, getActivity
     * returns an empty Optional.
     */
    public final WeakReference activityRef;

    public DraftIntentHelper(BaseActivity baseActivity) {
        this.activityRef = new WeakReference(baseActivity);
    }

    public final Intent buildDraftIntent(int i, DraftItem draftItem, JSONArray jSONArray, Intent intent, int i2) {
        // Carries the result out of the consumer; if the activity is gone the consumer never runs
        // and null is returned.
        AtomicReference atomicReference = new AtomicReference();
        getActivity().ifPresent(new ArtworkIntentConsumer(i, draftItem, i2, jSONArray, intent, atomicReference));
        return (Intent) atomicReference.get();
    }

    public final Optional getActivity() {
        return Optional.ofNullable((BaseActivity) this.activityRef.get());
    }

    public static ActivityOptions createPopOverOptions(Context context) {
        ActivityOptions makeBasic = ActivityOptions.makeBasic();
        ActivityOptionsSem.semSetPopOverOptions(makeBasic, DrawingViewUtils.getLibraryDefaultSize(), DrawingViewUtils.getDefaultPanelSize(), DrawingViewUtils.getSubMenuPoints(context), DrawingViewUtils.getBrushOptionSizes());
        return makeBasic;
    }

    public final void putDraftExtras(DraftItem draftItem, Intent intent) {
        // A null draft adds no extras, and the activity is never consulted.
        if (draftItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("draftItemInfo", draftItem);
        int drawingMode = draftItem.getDrawingMode();
        getActivity().ifPresent(new ActionConsumer(intent, drawingMode, bundle));
    }

}

/*
 * Receives server replies for requests that open an artwork, coloring page or live drawing page
 * detail screen, picked by kind. Errors are only logged. On a reply, status "SCOM_4002" shows a
 * not-exist toast. Status "SCOM_0000" parses the result into the matching item and, if an item
 * results, starts its detail activity with the item in a nested bundle, a server-origin flag and
 * the panel value. Any other status ends after the status log. The three branches differ only in
 * item type, extra keys, target activity and log text, so a change usually belongs in all three.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;

import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.helpers.c_2;

public final class OpenDetailCallback implements RequestCallback {
    // 0: artwork, 1: coloring page, any other value: live drawing page
    public final int kind;
    /**
     * Used for toast text and to start the detail activity; because the intent adds
     * FLAG_ACTIVITY_NEW_TASK, a non-Activity context can start it.
     */
    public final Context context;
    public final BaseRequestController controller;
    /**
     * Passed through unchanged as the "panel" extra of the started activity.
     */
    public final int panel;

    public OpenDetailCallback(Context context, BaseRequestController controller, int panel, int kind) {
        this.kind = kind;
        this.context = context;
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public final void onError2(int requestCode, Object tag, BaseController.Error error, String message) {
        switch (this.kind) {
            case 0: {
                Utils2.checkNotNullParameter(error, "error");
                int s = c_2.s;
                PenLog.logError("org.slf4j.helpers.c", PLog.LogCategory.SERVER, "goArtworkDetail.onError // error = " + error);
                return;
            }
            case 1: {
                Utils2.checkNotNullParameter(error, "error");
                int s = c_2.s;
                PenLog.logError("org.slf4j.helpers.c", PLog.LogCategory.SERVER, "goColoringPageDetail.onError // error = " + error);
                return;
            }
            default: {
                Utils2.checkNotNullParameter(error, "error");
                int s = c_2.s;
                PenLog.logError("org.slf4j.helpers.c", PLog.LogCategory.SERVER, "goLiveDrawingPageDetail.onError // error = " + error);
                return;
            }
        }
    }

    @Override
    public final void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
        switch (this.kind) {
            case 0: {
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response, "response");
                int s = c_2.s;
                PLog.LogCategory category = PLog.LogCategory.SERVER;
                String code = response.code;
                PenLog.logDebug("org.slf4j.helpers.c", category, "goArtworkDetail.onComplete // status = " + code);
                // Not-found status: only a toast with the not-exist message, and no screen opens.
                if (Utils2.equalsNullSafe("SCOM_4002", code)) {
                    DrawingViewUtils.showToastWithDuration(context, 1, context.getResources().getString(R.string.toast_artwork_not_exist));
                } else if (Utils2.equalsNullSafe("SCOM_0000", code)) {
                    ArtworkItem item;
                    try {
                        // A parse failure is logged with its stack trace and ends the callback
                        // without opening anything.
                        item = ArtworkController.parseArtwork(response);
                    } catch (JSONException e) {
                        int s1 = c_2.s;
                        PenLog.logErrorTrace("org.slf4j.helpers.c", PLog.LogCategory.SERVER, e.getMessage(), e);
                        return;
                    }
                    PenLog.logDebug("org.slf4j.helpers.c", category,
                            "goArtworkDetail.onComplete // artwork = " + (item != null ? item : "null"));
                    // A null item was already logged as "null" and opens nothing.
                    if (item != null) {
                        Intent intent = new Intent(context, ArtworkDetailActivity.class);
                        // These are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_SINGLE_TOP and
                        // FLAG_ACTIVITY_CLEAR_TOP. An existing instance of the detail activity in
                        // the task is brought forward and given the new intent instead of stacking
                        // a second copy.
                        intent.addFlags(268435456);
                        intent.addFlags(536870912);
                        intent.addFlags(67108864);
                        Bundle bundle = new Bundle();
                        // The item sits in a nested bundle under "artwork", so the receiver must
                        // unwrap that bundle before reading "artworkItemInfo".
                        bundle.putParcelable("artworkItemInfo", item);
                        intent.putExtra("artwork", bundle);
                        // Always true on this path, telling the detail screen the item came from a
                        // server reply.
                        intent.putExtra("is_item_from_server", true);
                        intent.putExtra("panel", panel);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 1: {
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response, "response");
                int s = c_2.s;
                PLog.LogCategory category = PLog.LogCategory.SERVER;
                String code = response.code;
                PenLog.logDebug("org.slf4j.helpers.c", category, "goColoringPageDetail.onComplete // status = " + code);
                if (Utils2.equalsNullSafe("SCOM_4002", code)) {
                    // Coloring pages reuse the artwork not-exist message.
                    DrawingViewUtils.showToastWithDuration(context, 1, context.getResources().getString(R.string.toast_artwork_not_exist));
                } else if (Utils2.equalsNullSafe("SCOM_0000", code)) {
                    ColoringPageItem item;
                    try {
                        JSONObject data = response.result;
                        // A missing result object yields no item without throwing, so nothing
                        // opens.
                        if (data == null) {
                            item = null;
                        } else {
                            // Building the item from the JSON result may throw JSONException,
                            // which is caught below.
                            item = new ColoringPageItem(data);
                        }
                    } catch (JSONException e) {
                        int s1 = c_2.s;
                        PenLog.logErrorTrace("org.slf4j.helpers.c", PLog.LogCategory.SERVER, e.getMessage(), e);
                        return;
                    }
                    PenLog.logDebug("org.slf4j.helpers.c", category,
                            "goColoringPageDetail.onComplete // coloringPage = " + (item != null ? item : "null"));
                    if (item != null) {
                        Intent intent = new Intent(context, ColoringPageDetailActivity.class);
                        intent.addFlags(268435456);
                        intent.addFlags(536870912);
                        intent.addFlags(67108864);
                        Bundle bundle = new Bundle();
                        // Same nested layout as the artwork branch, with "coloringPage" as the
                        // outer key and "coloringPageItemInfo" as the inner one.
                        bundle.putParcelable("coloringPageItemInfo", item);
                        intent.putExtra("coloringPage", bundle);
                        intent.putExtra("is_item_from_server", true);
                        intent.putExtra("panel", panel);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            default: {
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response, "response");
                int s = c_2.s;
                PLog.LogCategory category = PLog.LogCategory.SERVER;
                String code = response.code;
                PenLog.logDebug("org.slf4j.helpers.c", category, "goLiveDrawingPageDetail.onComplete // status = " + code);
                if (Utils2.equalsNullSafe("SCOM_4002", code)) {
                    // Live drawing pages also reuse the artwork not-exist message.
                    DrawingViewUtils.showToastWithDuration(context, 1, context.getResources().getString(R.string.toast_artwork_not_exist));
                } else if (Utils2.equalsNullSafe("SCOM_0000", code)) {
                    LiveDrawingPageItem item;
                    try {
                        JSONObject data = response.result;
                        // As with coloring pages, a null result gives no item and no screen.
                        if (data == null) {
                            item = null;
                        } else {
                            item = new LiveDrawingPageItem(data);
                        }
                    } catch (JSONException e) {
                        int s1 = c_2.s;
                        PenLog.logErrorTrace("org.slf4j.helpers.c", PLog.LogCategory.SERVER, e.getMessage(), e);
                        return;
                    }
                    PenLog.logDebug("org.slf4j.helpers.c", category,
                            "goLiveDrawingPageDetail.onComplete // liveDrawingPage = " + (item != null ? item : "null"));
                    if (item != null) {
                        Intent intent = new Intent(context, LiveDrawingPageDetailActivity.class);
                        intent.addFlags(268435456);
                        intent.addFlags(536870912);
                        intent.addFlags(67108864);
                        Bundle bundle = new Bundle();
                        // Keys here are "liveDrawingPage" outside and "liveDrawingPageItemInfo"
                        // inside the bundle.
                        bundle.putParcelable("liveDrawingPageItemInfo", item);
                        intent.putExtra("liveDrawingPage", bundle);
                        intent.putExtra("is_item_from_server", true);
                        intent.putExtra("panel", panel);
                        // Uses the same flags and extras as the other two kinds, so all three
                        // detail screens are reached the same way.
                        context.startActivity(intent);
                    }
                }
                return;
            }
        }
    }
}

/*
 * Turns the server's recent-activity list into typed list items and records the server's last
 * activity check time from the same response. getItem maps one JSON entry to an item class chosen
 * by its activityType string. getList and getRefreshList defer list building to
 * BaseListController, then reset lastActivityCheckTime and read it again. The field therefore
 * reflects whichever of the two loads ran last.
 */
package com.talriren.pen.controller;

import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.FavoriteItem;
import com.talriren.pen.model.FollowerItem;
import com.talriren.pen.model.IActivity;
import com.talriren.pen.model.PageCommentItem;
import com.talriren.pen.model.ProfileBlockItem;
import com.talriren.pen.model.RemoveArtworkItem;
import com.talriren.pen.model.RepostItem;

import app.prefs.PenLog;
import app.task.ServerResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.FragmentActivity;

public final class ActivityListController extends BaseListController {
    /**
     * Holds the lastActivityCheckTime of the latest load. It stays 0 when that load produced a
     * null list or the key was missing or unreadable.
     */
    public long lastActivityCheckTime;

    public ActivityListController(FragmentActivity activity, Url url) {
        // The string is the list key handed to BaseListController, the same role that clientList
        // plays in the other list controllers.
        super(activity, url, "recentActivityList", false);
    }

    @Override
    public final Parcelable getItem(JSONObject json) {
        // A missing activityType, or a failing item constructor, raises JSONException here;
        // rethrow passes it on unchecked instead of returning null.
        try {
            String type = json.getString("activityType");
            BaseItem item;
            switch (type) {
                case "FOLLOW":
                    item = new FollowerItem(json);
                    break;
                case "FAVORITE":
                    item = new FavoriteItem(json);
                    break;
                case "COMMENT":
                    item = new CommentItem(json);
                    break;
                case "COMMENTFAVORITE": {
                    // This case also needs artworkId, so an entry without it throws before any
                    // item is built.
                    String artworkId = json.getString("artworkId");
                    item = new ActivityListController$9(this, json, artworkId);
                    break;
                }
                case "COMMENTMENTION":
                    item = new ActivityListController$2(this, json);
                    break;
                case "REMIX":
                    item = new ActivityListController$4(this, json);
                    break;
                case "REMIXED":
                    item = new ActivityListController$5(this, json);
                    break;
                case "OTHERCOMMENT":
                    item = new ActivityListController$1(this, json);
                    break;
                case "ARTWORKMENTION":
                    item = new ActivityListController$3(this, json);
                    break;
                case "FANBOOK":
                    item = new ActivityListController$7(this, json);
                    break;
                case "FANBOOKMENTION":
                    item = new ActivityListController$8(this, json);
                    break;
                case "COLORINGPAGEMENTION":
                    // Both page-mention types share PageCommentItem and differ only by the
                    // IActivity.Type passed in.
                    item = new PageCommentItem(json, IActivity.Type.MENTION_COLORING_PAGE_COMMENT);
                    break;
                case "LIVEDRAWINGPAGEMENTION":
                    item = new PageCommentItem(json, IActivity.Type.MENTION_LIVEDRAWING_PAGE_COMMENT);
                    break;
                case "COMMENTBLOCK":
                    item = new ActivityListController$6(this, json);
                    break;
                case "PROFILEBLOCK":
                    item = new ProfileBlockItem(json);
                    break;
                case "ARTWORKBLOCK":
                    item = new RemoveArtworkItem(json);
                    break;
                case "REPOST":
                    item = new RepostItem(json);
                    break;
                default:
                    // Unrecognised activity types give a null item rather than an exception, so
                    // callers must handle null entries.
                    item = null;
                    break;
            }
            return item;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final ArrayList getList(Url url, ServerResponse response, Object param, androidx.viewpager.widget.PagerAdapter callback) {
        ArrayList list = super.getList(url, response, param, callback);
        // The reset comes before the read so that a null list or a bad response never leaves the
        // previous load's timestamp in place.
        lastActivityCheckTime = 0;
        if (list != null) {
            JSONObject jsonObj = response.result;
            try {
                // A missing or non-numeric value is logged under the SERVER category and leaves 0,
                // and the list is still returned.
                lastActivityCheckTime = jsonObj.getLong("lastActivityCheckTime");
            } catch (JSONException e) {
                PenLog.logErrorTrace("com.talriren.pen.controller.a", PLog.LogCategory.SERVER, e.getMessage(), e);
            }
        }
        return list;
    }

    @Override
    public final ArrayList getRefreshList(Url url, ServerResponse response) {
        ArrayList list = super.getRefreshList(url, response);
        // Uses the same reset-then-read steps as getList, applied to refresh loads.
        lastActivityCheckTime = 0;
        if (list != null) {
            JSONObject jsonObj = response.result;
            try {
                lastActivityCheckTime = jsonObj.getLong("lastActivityCheckTime");
            } catch (JSONException e) {
                PenLog.logErrorTrace("com.talriren.pen.controller.a", PLog.LogCategory.SERVER, e.getMessage(), e);
            }
        }
        return list;
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

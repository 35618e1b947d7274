/*
 * Loads a comment list and keeps a reply list for each parent comment in replyMap. getItem
 * delegates to parseComment to build CommentItems. getList hands each element of the base list,
 * together with this controller and a new list, to DispatchConsumer, and returns that new list.
 * updateReplyList and removeReply keep replyMap in step as replies load, change or are removed.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talriren.pen.common.DetailConstants;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;

import app.task.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class CommentListRequest extends BaseListController {
    /**
     * Maps a parent activity id to its ArrayList of replies. An entry may be null after
     * removeReply.
     */
    public final HashMap replyMap = new HashMap();

    public CommentListRequest(Context context, Url url, String str) {
        super(context, url, str, false);
    }

    public final void updateReplyList(String parentId, ArrayList newList, DetailConstants.ReplyListRequestType requestType) {
        HashMap map = this.replyMap;
        ArrayList existingList = (ArrayList) map.get(parentId);
        // The size is taken before any change, because the EDIT branch decides on the count of
        // replies held before the edit.
        int size = existingList != null ? existingList.size() : 0;
        if (existingList == null) {
            // On the first load for a parent, or after removeReply nulled the entry, a copy of
            // newList is stored whatever the requestType.
            map.put(parentId, new ArrayList(newList));
            return;
        }
        switch (requestType) {
            case ADD:
                // value unused; only the read is kept
                int unusedFlag = org.slf4j.helpers.c_2.s;
                // Finds parentId's position in mList: the first element passing MatchPredicate is
                // mapped through DispatchFunction. An empty parentId or no match gives -1.
                int indexOf = TextUtils.isEmpty(parentId) ? -1 : (Integer) this.mList.stream().filter(new MatchPredicate(parentId, 0)).findFirst().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(6)).orElse(-1);
                // ADD appends only when that position exists and is no larger than the stored
                // reply count. For example, index 2 with 3 stored replies appends, while index 5
                // drops newList.
                boolean inRange = indexOf != -1 && indexOf <= existingList.size();
                if (inRange) {
                    existingList.addAll(newList);
                    return;
                }
                return;
            case EDIT:
                existingList.clear();
                // If exactly one reply was held before the edit, only newList's first element is
                // kept, and it must be a CommentItem. Otherwise the whole new list replaces the
                // old one.
                if (size != 1) {
                    existingList.addAll(newList);
                    return;
                }
                existingList.add((CommentItem) newList.get(0));
                return;
            case MORE_BUTTON:
                existingList.clear();
                existingList.addAll(newList);
                return;
            default:
                return;
        }
    }

    @Override
    public Parcelable getItem(JSONObject json) {
        return parseComment(json);
    }

    @Override
    public final ArrayList getList(Url url, ServerResponse response, Object param, androidx.viewpager.widget.PagerAdapter callback) {
        ArrayList list = super.getList(url, response, param, callback);
        ArrayList comments = new ArrayList();
        if (list == null) {
            // A null base list yields an empty list, never null.
            return comments;
        }
        list.forEach(new DispatchConsumer(0, this, comments));
        return comments;
    }

    public final void removeReply(ReplyItem item) {
        if (item == null) {
            return;
        }
        HashMap map = this.replyMap;
        ArrayList replyList = (ArrayList) map.get(item.getParentActivityId());
        if (replyList == null) {
            return;
        }
        replyList.remove(item);
        // When one reply or none remains, the entry is set to null but the key is kept. The next
        // updateReplyList then stores a fresh copy.
        if (replyList.size() <= 1) {
            map.put(item.getParentActivityId(), null);
        }
    }

    /**
     * Not final, so subclasses can change how each comment is parsed.
     */
    public CommentItem parseComment(JSONObject json) {
        try {
            return new CommentItem(json);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

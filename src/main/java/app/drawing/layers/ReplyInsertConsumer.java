/*
 * Given a parent comment, inserts a batch of loaded replies into CommentListAdapter's items. With
 * a valid index, the batch is trimmed and spliced in at that position. Otherwise, once the thread
 * is complete, the whole batch is placed after the parent and its already present replies, and the
 * list scrolls there when that row is not fully visible.
 */
package app.drawing.layers;

import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ReplyInsertConsumer implements Consumer {
    public final CommentListAdapter adapter;
    public final int index;
    public final List replies;
    public final int replyCount;

    public ReplyInsertConsumer(CommentListAdapter commentListAdapter, int i, ArrayList arrayList, int i2) {
        this.adapter = commentListAdapter;
        this.index = i;
        this.replies = arrayList;
        this.replyCount = i2;
    }

    @Override
    public final void accept(Object obj) {
        BaseItem baseItem = (BaseItem) obj;
        CommentListAdapter commentListAdapter = this.adapter;
        int indexOf = commentListAdapter.items.indexOf(baseItem);
        int i = this.index;
        List list = this.replies;
        if (i < 0) {
            list = list;
        } else {
            // Drops as many leading replies as there are rows between the parent and index.
            // Example: with the parent at 2, index 7 and ten replies, 4 are dropped and subList(4,
            // 10) keeps six. When the gap exceeds the batch size, only the first reply is dropped.
            int i2 = (i - indexOf) - 1;
            int size = list.size();
            list = i2 > size ? list.subList(1, size) : list.subList(i2, size);
        }
        // true once every reply of the parent comment is loaded
        boolean z = ((CommentItem) baseItem).getReplyCount() <= list.size() + this.replyCount;
        // With an index inside items, the entry there is removed once the thread is complete, and
        // then the trimmed batch takes its place. An out-of-range index with the thread still
        // incomplete changes nothing.
        if ((i != -1 && i < commentListAdapter.items.size()) == true) {
            if (z) {
                commentListAdapter.items.remove(i);
            }
            commentListAdapter.items.addAll(i, list);
            return;
        }
        if (z) {
            // The insert point is after the parent and the replyCount replies already listed, and
            // the untrimmed batch goes there. Example: parent at 5 with replyCount 3 gives 9; if
            // rows 2 to 8 are fully visible, 9 is outside that range and the list scrolls to it.
            int i3 = indexOf + this.replyCount + 1;
            commentListAdapter.items.addAll(i3, this.replies);
            SocialActionDispatcher socialActionDispatcher = commentListAdapter.scrollHost;
            if (socialActionDispatcher != null) {
                RecyclerView recyclerView = (RecyclerView) socialActionDispatcher.target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (i3 <= findFirstCompletelyVisibleItemPosition || i3 >= findLastCompletelyVisibleItemPosition) {
                        recyclerView.smoothScrollToPosition(i3);
                    }
                }
            }
        }
    }
}

/*
 * A single click listener class serves several unrelated adapters, and type selects the branch.
 * Comment rows forward to the comment action listener, and color chips either set the shared pen
 * color or select a chip. Coloring page and live drawing cards open their detail screens after
 * caching the adapter's item list under its tag. Notice rows mark themselves read locally and on
 * the server before opening, and post artwork items open full screen. Each instance is bound at
 * construction to one adapter, position and data object, which onClick casts to the types its
 * branch expects, so all three must match the type.
 */
package app.drawing.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.controller.NoticeListController;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.model.content.notice.Notice;
import com.talriren.pen.ui.coloring.ColoringPageCache;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsAdapter;
import com.talriren.pen.ui.home.ColoringPageAdapter;
import com.talriren.pen.ui.home.LiveDrawingPageAdapter;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageListHolder;
import com.talriren.pen.ui.notice.NoticeDetailActivity;
import com.talriren.pen.ui.notice.NoticeFragment;
import com.talriren.pen.ui.notice.NoticeListAdapter;
import com.talriren.pen.ui.post.Contents;
import com.talriren.pen.ui.post.PostArtworkAdapter;
import com.talriren.pen.ui.post.PostArtworkHelper;
import com.talriren.pen.ui.post.PostImageFullScreenActivity;

import app.prefs.PreferenceStores;
import raltatia.jvm.internal.m_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import colorchip.ColorChipListener;

public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 comment, 1 color settings, 2 color chip, 3 coloring page, 4
     * live drawing, 5 notice, and any other value post artwork.
     */
    public final int type;
    public final RecyclerView.Adapter target;
    /**
     * Passed on as the adapter position; the color branches also use it to index the chip list
     * held in data.
     */
    public final int position;
    public final Object data;

    /**
     * General form; the argument order is adapter, data, position, type.
     */
    public RowClickListener(RecyclerView.Adapter j1_2Var, Object obj, int i, int i2) {
        this.type = i2;
        this.target = j1_2Var;
        this.data = obj;
        this.position = i;
    }

    /**
     * Shortcut for comment rows that fixes type 0.
     */
    public RowClickListener(CommentListAdapter commentListAdapter, int i, BaseItem baseItem) {
        this.type = 0;
        this.target = commentListAdapter;
        this.position = i;
        this.data = baseItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Loop counter shared by the coloring page and live drawing branches when copying items.
        int index = 0;
        int i2 = this.position;
        Object obj = this.data;
        RecyclerView.Adapter obj2 = this.target;
        boolean z = false;
        switch (i) {
            case 0:
                CommentListAdapter commentListAdapter = (CommentListAdapter) obj2;
                BaseItem baseItem = (BaseItem) obj;
                CommentActionListener commentActionListener = commentListAdapter.actionListener;
                // A click that arrives before a listener is attached is ignored.
                if (commentActionListener != null) {
                    commentActionListener.onCommentAction(i2, (CommentItem) baseItem);
                    return;
                }
                return;
            case 1:
                ColorSettingsAdapter colorSettingsAdapter = (ColorSettingsAdapter) obj2;
                ArrayList arrayList = (ArrayList) obj;
                colorSettingsAdapter.getClass();
                // The chip at this position in the data list supplies the color.
                int identifier = ((ColorChip) arrayList.get(i2)).color;
                // The shared model is written before the listener is notified, so a listener
                // reading ColorModel already sees the new pen color.
                ColorModel.getInstance().color = identifier;
                ColorChipListener colorChipListener = colorSettingsAdapter.colorChipListener;
                if (colorChipListener != null) {
                    colorChipListener.onColorSelected(identifier);
                }
                m_2.u0((Context) colorSettingsAdapter.contextRef.get(), view);
                return;
            case 2:
                ColorChipAdapter colorChipAdapter = (ColorChipAdapter) obj2;
                ArrayList arrayList2 = (ArrayList) obj;
                // Chip adapters only select the color, and this branch does not write the shared
                // ColorModel.
                colorChipAdapter.selectColor(((ColorChip) arrayList2.get(i2)).color);
                return;
            case 3:
                ColoringPageAdapter coloringPageAdapter = (ColoringPageAdapter) obj2;
                ColoringPageItem coloringPageItem = (ColoringPageItem) obj;
                coloringPageAdapter.getClass();
                Intent intent = new Intent(coloringPageAdapter.context, ColoringPageDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the item as a parcelable inside a bundle, plus its
                // id, its position and the adapter title as referrer.
                bundle.putParcelable("coloringPageItemInfo", coloringPageItem);
                intent.putExtra("coloringPage", bundle);
                intent.putExtra("coloringPageId", coloringPageItem.getId());
                intent.putExtra("coloring_page_position", i2);
                intent.putExtra("extra_referrer", coloringPageAdapter.title);
                // When the adapter does not show artwork, a fresh page list controller and a copy
                // holding only the ColoringPageItem entries are cached under the adapter's tag,
                // which is also passed as the list key. Example: items [header, page1, null,
                // page2] cache [page1, page2].
                if (!coloringPageAdapter.showArtwork) {
                    String str = coloringPageAdapter.tag;
                    intent.putExtra("coloring_page_list_key", str);
                    ColoringPageListController coloringPageListController = ColoringPageController.newPageList(coloringPageAdapter.context);
                    ColoringPageCache.itemCache.put(str, coloringPageListController);
                    ArrayList arrayList3 = new ArrayList();
                    ArrayList arrayList4 = coloringPageAdapter.items;
                    if (arrayList4 != null) {
                        while (index < arrayList4.size()) {
                            if (arrayList4.get(index) instanceof ColoringPageItem) {
                                arrayList3.add((ColoringPageItem) arrayList4.get(index));
                            }
                            index++;
                        }
                    }
                    ColoringPageCache.cacheList(str, arrayList3);
                }
                // CLEAR_TOP with SINGLE_TOP reuses a detail activity already in the task, clearing
                // the activities above it and delivering the intent to it instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                coloringPageAdapter.context.startActivity(intent);
                return;
            case 4:
                LiveDrawingPageAdapter liveDrawingPageAdapter = (LiveDrawingPageAdapter) obj2;
                LiveDrawingPageItem liveDrawingPageItem = (LiveDrawingPageItem) obj;
                liveDrawingPageAdapter.getClass();
                Intent intent2 = new Intent(liveDrawingPageAdapter.context, LiveDrawingPageDetailActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("liveDrawingPageItemInfo", liveDrawingPageItem);
                intent2.putExtra("liveDrawingPage", bundle2);
                intent2.putExtra("liveDrawingPageId", liveDrawingPageItem.getId());
                intent2.putExtra("live_drawing_page_position", i2);
                intent2.putExtra("extra_referrer", liveDrawingPageAdapter.sourceName);
                // Unlike coloring pages, live drawing lists are cached on every click, keyed by
                // the adapter's tag.
                String str2 = liveDrawingPageAdapter.tag;
                intent2.putExtra("live_drawing_page_list_key", str2);
                LiveDrawingPageListController liveDrawingPageListController = LiveDrawingController.createNewestPageList(liveDrawingPageAdapter.context);
                LiveDrawingPageListHolder.pendingLists.put(str2, liveDrawingPageListController);
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = liveDrawingPageAdapter.items;
                if (arrayList6 != null) {
                    while (index < arrayList6.size()) {
                        if (arrayList6.get(index) instanceof LiveDrawingPageItem) {
                            arrayList5.add((LiveDrawingPageItem) arrayList6.get(index));
                        }
                        index++;
                    }
                }
                LiveDrawingPageListHolder.putList(str2, arrayList5);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                liveDrawingPageAdapter.context.startActivity(intent2);
                return;
            case 5:
                NoticeListAdapter noticeListAdapter = (NoticeListAdapter) obj2;
                NoticeItem noticeItem = (NoticeItem) obj;
                // An unread notice's id is added to the checked id set, the whole set is saved to
                // preferences, and only this row is rebound so it redraws with its new state.
                if (noticeListAdapter.isUnread(noticeItem)) {
                    String id = noticeItem.getId();
                    NoticeFragment noticeFragment = noticeListAdapter.getMNoticeListRecyclerFragment();
                    HashSet hashSet = noticeFragment.checkedNoticeIds;
                    if (hashSet != null) {
                        hashSet.add(id);
                    }
                    PreferenceStores.notice.putStringSet("key_checked_new_notice_id_set", noticeFragment.checkedNoticeIds);
                    noticeListAdapter.notifyItemChanged(i2);
                }
                // Every click, whether the notice was read or not, sends a read update for this
                // notice with its locale as languageCode.
                new NoticeListController(noticeListAdapter.context).startUpdate(0, Url.appendParameters(Url.withAppendedId(Notice.NOTICE_READ_URL, noticeItem.getId()), new Url.Parameter("languageCode", noticeItem.getLocale())), null);
                // The flag chooses between the in-app detail activity and a VIEW intent on the
                // notice's contents URL.
                if (m_2.J0()) {
                    intent = new Intent(noticeListAdapter.context, NoticeDetailActivity.class);
                    intent.putExtra("noticeId", noticeItem.getId());
                } else {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(noticeItem.getContentsUrl()));
                }
                noticeListAdapter.context.startActivity(intent);
                return;
            default:
                PostArtworkAdapter postArtworkAdapter = (PostArtworkAdapter) obj2;
                Contents.Content content = (Contents.Content) obj;
                postArtworkAdapter.getClass();
                Intent intent3 = new Intent(postArtworkAdapter.activity, PostImageFullScreenActivity.class);
                intent3.putExtra("extra_content", content);
                intent3.putExtra("extra_adapter_index", i2);
                // Content of type 4 is never editable. Other content is editable only while the
                // fragment's presenter exists and its mode is 1 or 13.
                if (content.getType() == 4) {
                    intent3.putExtra("extra_editable", false);
                } else {
                    PostArtworkHelper postArtworkHelper = postArtworkAdapter.fragment.presenter;
                    if (postArtworkHelper != null && (postArtworkHelper.mode == 1 || postArtworkHelper.mode == 13)) {
                        z = true;
                    }
                    intent3.putExtra("extra_editable", z);
                }
                Activity activity = postArtworkAdapter.activity;
                // The full-screen view is launched for a result with request code 2003 only from a
                // BaseActivity; otherwise the click does nothing.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).launchActivityForResult(intent3, 2003, false);
                    return;
                }
                return;
        }
    }
}

/*
 * Constructing the checker sends the notice request at once, with the default locale as its
 * language, and registers itself for the reply. When the reply's list is non-empty, its first
 * item's id is kept and compared with the stored checked id, and the menu is invalidated so it can
 * show hasUnread. Errors are ignored.
 */
package notice;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.NoticeListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.ui.main.MainBaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.prefs.PreferenceStores;
import app.task.ServerResponse;

/**
 * Asks for the notice list and marks notices unread while the newest notice differs from the one
 * last checked ("key_latest_checked_notice_id").
 */
public final class NoticeChecker implements RequestCallback {
    public final MainBaseActivity activity;
    public Object controller;
    public Object latestNoticeId;
    public boolean hasUnread;

    public NoticeChecker(MainBaseActivity activity) {
        this.activity = activity;
        // Locale.toString gives forms such as en_US.
        TypedItemController noticeList = NoticeListController.createNoticeList(activity.getApplicationContext(), Locale.getDefault().toString());
        noticeList.setRequestListener(this);
        this.controller = noticeList;
        noticeList.request();
    }

    /**
     * Redraws the options menu, where the unread state is shown.
     */
    public final void updateBadge() {
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onResponse2(int n, Object o, Url url, ServerResponse response) {
        // A missing response leaves the previous unread state unchanged.
        if (response == null || this.controller == null) {
            return;
        }
        ArrayList list = ((TypedItemController) this.controller).getList(url, response);
        if (list != null && !list.isEmpty()) {
            this.latestNoticeId = ((NoticeItem) list.get(0)).getId();
            // Only inequality matters: any first id other than the stored one counts as unread.
            this.hasUnread = !this.latestNoticeId.equals(PreferenceStores.notice.getString("key_latest_checked_notice_id"));
            updateBadge();
        }
    }

    /**
     * Failures leave hasUnread at its previous value, false before any response.
     */
    @Override
    public final void onError2(int n, Object o, BaseController.Error error, String message) {
    }
}

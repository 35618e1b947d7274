/*
 * Builds a NoticeListController in the constructor and registers itself as its callback. load
 * sends the detail request for noticeId, and the answer arrives in onResponse2 or onError2, each
 * posting one LoadResult to detailLiveData. onCleared detaches the model from the controller.
 */
package app.notice;

import android.app.Application;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.NoticeListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.model.content.notice.Notice;

import org.json.JSONException;

import app.task.ServerResponse;
import result.LoadResult;
import vellalor.lifecycle.a_2;
import vellalor.lifecycle.BaseMutableLiveData;

/**
 * Loads one notice by noticeId and posts the outcome to detailLiveData as a LoadResult.
 */
public final class NoticeDetailViewModel extends a_2 implements RequestCallback {
    public String noticeId;
    public boolean fromDeepLink;
    public final BaseMutableLiveData detailLiveData = new BaseMutableLiveData();
    public final NoticeListController controller;

    public NoticeDetailViewModel(Application application) {
        super(application);
        this.controller = new NoticeListController(application);
        this.controller.setRequestListener(this);
    }

    /**
     * noticeId must be set before this is called, because it is appended to the detail URL.
     */
    public final void load() {
        this.controller.startRequest(0, Url.withAppendedId(Notice.Notice_DETAIL_URL, this.noticeId));
    }

    @Override
    public final void onResponse2(int n, Object o, Url url, ServerResponse response) {
        // A response that NoticeItem cannot parse becomes an error result carrying the exception,
        // so observers see a failure instead of the callback throwing.
        try {
            this.detailLiveData.setValue(new LoadResult(new NoticeItem(response.result), null, n));
        } catch (JSONException | RuntimeException e) {
            this.detailLiveData.setValue(new LoadResult(null, e, n));
        }
    }

    @Override
    public final void onError2(int n, Object o, BaseController.Error error, String message) {
        this.detailLiveData.setValue(new LoadResult(null, error, n));
    }

    @Override
    protected final void onCleared() {
        // Unregistering keeps the controller from calling back into a model that has been cleared.
        this.controller.setRequestListener(null);
        this.controller.clearRequestTask();
    }
}

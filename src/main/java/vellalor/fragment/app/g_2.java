package vellalor.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.RemixArtworkController;
import com.talriren.pen.model.content.remix.Remix;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.view.CategoryRemixCallback;

import java.io.File;
import java.lang.ref.WeakReference;

import app.account.SsoAccountManager;
import app.util.Utils2;

/**
 * Two helpers under one short name. Built with a context it is the floating button's popup menu:
 * a the ListPopupWindow, b its adapter, c the context (weakly), d the item listener (an
 * AdapterView.OnItemClickListener), e the anchor button. Built with a drawing screen, its presenter
 * and launch params it is the remix picture helper: a() the screen, b the presenter, c the launch
 * params, e the remix page whose drawing start the server took.
 */
public final class g_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    private WeakReference<Activity> activityRef;
    private RemixArtworkController remixController;

    public g_2(Context context) {
        this.c = new WeakReference<>(context);
        ListPopupWindow window = new ListPopupWindow(context);
        window.setOnItemClickListener((parent, view, position, id) -> {
            window.dismiss();
            if (d instanceof AdapterView.OnItemClickListener) {
                ((AdapterView.OnItemClickListener) d).onItemClick(parent, view, position, id);
            }
        });
        this.a = window;
    }

    public g_2(Activity activity, Object presenter, DrawingLaunchParams params) {
        this.activityRef = new WeakReference<>(activity);
        this.b = presenter;
        this.c = params;
    }

    /** The drawing screen, or null once it is gone. */
    public final Activity a() {
        return activityRef == null ? null : activityRef.get();
    }

    /** The folder of a remix page's original image, under the current account. */
    public static File b(String pageId) {
        String accountId = SsoAccountManager.getInstance(PenUpApp.instance).getAccountId();
        return Utils2.ensureDirectory(accountId, "remix", pageId);
    }

    /**
     * Tells the server that drawing starts on the remix page (once per page: e holds the page the
     * server took, see CategoryRemixCallback).
     */
    public final void c() {
        DrawingLaunchParams params = (DrawingLaunchParams) c;
        String pageId = params.remixPageId;
        if (remixController == null && pageId != null && !pageId.isEmpty() && a() != null) {
            remixController = new RemixArtworkController(a(), pageId);
            remixController.setRequestListener(new CategoryRemixCallback(this));
        }
        if (remixController != null && !remixController.getId().equals(e)) {
            remixController.startRequest(1000, Url.withAppendedId(Remix.PAGE_DRAWING_START_URL, remixController.getId()));
        }
    }

    /** Sizes the popup to its widest row, once the adapter is set. */
    public final void d() {
        ListPopupWindow window = (ListPopupWindow) a;
        Context context = ((WeakReference<Context>) c).get();
        ListAdapter adapter = (ListAdapter) b;
        if (context == null || adapter == null) {
            return;
        }
        int width = 0;
        View row = null;
        ViewGroup parent = new FrameLayout(context);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            row = adapter.getView(i, row, parent);
            row.measure(unspecified, unspecified);
            width = Math.max(width, row.getMeasuredWidth());
        }
        window.setContentWidth(width);
    }
}

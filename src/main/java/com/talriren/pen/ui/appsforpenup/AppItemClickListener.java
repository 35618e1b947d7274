/*
 * Opens the detail screen for one app when its view is clicked. Each listener is bound to its
 * adapter, the clicked AppItem and a click type. Both branches of the switch launch
 * AppDetailActivity from the adapter's context, with the item attached as an extra.
 */
package com.talriren.pen.ui.appsforpenup;

import android.content.Intent;
import android.view.View;

import com.talriren.pen.model.AppItem;

import app.util.Utils2;

public final class AppItemClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; zero and every other value lead to the same screen.
     */
    public final int clickType;
    public final AppAdapter owner;
    public final AppItem appItem;

    public AppItemClickListener(AppAdapter appAdapter, AppItem appItem, int i) {
        this.clickType = i;
        this.owner = appAdapter;
        this.appItem = appItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickType;
        AppItem appItem = this.appItem;
        AppAdapter appAdapter = this.owner;
        switch (i) {
            case 0:
                Utils2.checkNotNullParameter(appAdapter, "this$0");
                Utils2.checkNotNullParameter(appItem, "$appItem");
                Intent intent = new Intent();
                intent.setClass(appAdapter.context, AppDetailActivity.class);
                // The item travels inside the Intent under the key appItem, so the detail screen
                // must read it from that key.
                intent.putExtra("appItem", appItem);
                appAdapter.context.startActivity(intent);
                return;
            default:
                Utils2.checkNotNullParameter(appAdapter, "this$0");
                Utils2.checkNotNullParameter(appItem, "$appItem");
                Intent intent2 = new Intent();
                intent2.setClass(appAdapter.context, AppDetailActivity.class);
                intent2.putExtra("appItem", appItem);
                appAdapter.context.startActivity(intent2);
                return;
        }
    }
}

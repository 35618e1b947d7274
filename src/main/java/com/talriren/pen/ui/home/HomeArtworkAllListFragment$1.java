/*
 * Account observer that, once account info is added, calls a helper with the activity and true and
 * then requests the list again, but only when a request controller exists.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.internal.observer.AccountDataObserver;

class HomeArtworkAllListFragment$1 extends AccountDataObserver {
    final HomeArtworkAllListFragment this$0;

    public HomeArtworkAllListFragment$1(HomeArtworkAllListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void notifyAccountInfoAdded() {
        if (this.this$0.requestController != null) {
            org.slf4j.helpers.c_2.U0(this.this$0.getActivity(), true);
            this.this$0.requestController.request();
        }
    }
}

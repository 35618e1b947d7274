/*
 * Runs the delayed tip display in two steps. Id 0, which dismissTips posts, reposts an id-1
 * runnable to the anchor view's queue, and id 1 or any other id calls showClipboardTip.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

public final class ClipboardPopupRunnable implements Runnable {
    public final ClipboardPopupHelper owner;
    public final int actionId;

    public ClipboardPopupRunnable(final ClipboardPopupHelper outer, final int actionId) {
        this.actionId = actionId;
        this.owner = outer;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                final Runnable clipboardTipRunnable = new ClipboardPopupRunnable(owner, 1);
                owner.anchorView.post(clipboardTipRunnable);
                break;
            }
            default: {
                ClipboardPopupHelper.showClipboardTip(owner);
                break;
            }
        }
    }
}

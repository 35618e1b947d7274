/*
 * Responds to a Winset field reaching its limit by passing the fragment's scroll view and one
 * field to the same helper call, u1.
 */
package com.talriren.pen.ui.post;

import com.talriren.pen.winset.WinsetLimitExceedListener;

public final class PostActionListener implements WinsetLimitExceedListener {
    public final BasePostFragment fragment;
    /**
     * 0 selects inputLayout and every other value selects descriptionEdit.
     */
    public final int mode;

    public PostActionListener(BasePostFragment fragment2, int mode2) {
        this.mode = mode2;
        this.fragment = fragment2;
    }

    @Override // com.talriren.pen.winset.WinsetLimitExceedListener
    public final void onLimitExceeded() {
        int mode2 = this.mode;
        BasePostFragment fragment2 = this.fragment;
        switch (mode2) {
            case 0:
                raltatia.jvm.internal.m_2.u1(fragment2.binding.scrollView, fragment2.binding.inputLayout);
                return;
            default:
                raltatia.jvm.internal.m_2.u1(fragment2.binding.scrollView, fragment2.binding.descriptionEdit);
                return;
        }
    }
}

/*
 * Runnable that acts on one view in a way chosen by mode: mode 0 sets the tooltip again from the
 * content description, mode 1 performs a silent click, and any other mode disables the view before
 * setting the tooltip again.
 */
package app.prefs;

import android.view.View;

import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.artwork.social.SocialSynchronizer;
import com.bralelio.draw.proxy.SupportProxy;

public final class ViewClickRunnable implements Runnable {
    public final int mode;
    public final View view;

    public ViewClickRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SupportProxy.setTooltipText(view, null);
                SupportProxy.setTooltipText(view, view.getContentDescription());
                break;
            case 1:
                SocialSynchronizer tabLayout = SlidingBottomTabLayout.synchronizer;
                // Sound effects are turned off only around performClick, so this click is silent.
                // They are switched on again afterwards, even if they were off before.
                view.setSoundEffectsEnabled(false);
                view.performClick();
                view.setSoundEffectsEnabled(true);
                break;
            default:
                SupportProxy.setTooltipText(view, null);
                view.setEnabled(false);
                SupportProxy.setTooltipText(view, view.getContentDescription());
                break;
        }
    }
}

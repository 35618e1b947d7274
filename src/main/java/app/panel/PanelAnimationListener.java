/*
 * Listens to the animation of one of two panels, chosen by constructor: a BrushPanelLayout gives
 * mode 0 and a ColorPanel gives mode 1. The reverse flag travels with the listener to the end
 * callback. In mode 0 the end work is deferred by posting a runnable to a Handler. In mode 1 the
 * end callback resizes the color panel and resets its backgrounds directly. Start and repeat do
 * nothing beyond a null check on the animation, and that check runs only in mode 1.
 */
package app.panel;

import android.os.Handler;
import android.view.animation.Animation;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatedPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.ColorPanelLayoutBinding;
import app.util.Utils2;

public final class PanelAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final boolean reverse;
    public final AnimatedPanelLayout target;

    /**
     * Mode 0: the end callback hands this listener and reverse to a posted runnable.
     */
    public PanelAnimationListener(BrushPanelLayout brushPanelLayout, boolean reverse) {
        mode = 0;
        target = brushPanelLayout;
        this.reverse = reverse;
    }

    public PanelAnimationListener(boolean reverse, ColorPanel colorPanel) {
        mode = 1;
        this.reverse = reverse;
        this.target = colorPanel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                return;
            default:
                Utils2.checkNotNullParameter(animation, "animation");
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        int mode = this.mode;
        boolean isExpanding = this.reverse;
        switch (mode) {
            case 0:
                // new Handler() uses the Looper of the thread running this callback, so the
                // runnable runs later on that thread, after onAnimationEnd has returned.
                new Handler().post(new com.google.android.exoplayer2.audio.MainThreadRunnable( 3, this,isExpanding));
                return;
            default:
                Utils2.checkNotNullParameter(animation, "animation");
                ColorPanel panel = (ColorPanel) this.target;
                // With reverse true the panel gets (width, height); with false the two are
                // swapped. For example, width 300 and height 120 give setPanelSize(120, 300).
                panel.setPanelSize(isExpanding ? panel.getLayoutWidth() : panel.getLayoutHeight(),
                        isExpanding ? panel.getLayoutHeight() : panel.getLayoutWidth());
                ColorPanelLayoutBinding binding = panel.binding;
                // Every read of binding is null-checked, and a null binding ends in
                // throwUninitialized.
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                } else {
                    binding.paletteLayout.setBackground(null);
                    binding = panel.binding;
                    if (binding == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    } else {
                        binding.colorRecycler.setBackground(null);
                        if (binding == null) {
                            Utils2.throwUninitialized("mBinding");
                            throw null;
                        } else {
                            // The dark background is used when light bars are enabled; otherwise
                            // the default one is used.
                            int resource = R.drawable.drawing_color_panel_layout_background;
                            if (DrawingViewUtils.isLightBarsEnabled()) {
                                resource = R.drawable.drawing_color_panel_layout_background_dark;
                            }

                            binding.toolbarLayout.setBackgroundResource(resource);
                        }
                    }
                }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (mode) {
            case 0:
                return;
            default:
                Utils2.checkNotNullParameter(animation, "animation");
        }
    }
}

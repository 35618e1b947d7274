// Stand-in for the AndroidX fork's SlidingPaneLayout (the main screen's drawer pane), under the short member names the app uses, on AndroidX's SlidingPaneLayout.
package vellalor.slidingpanelayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * i(animate) opens and l(animate) closes the pane, g() tells whether it is open, m(mode) sets the
 * lock mode (1 keeps it open, 2 closed, 0 free). A0 is the slider fade colour (0 keeps AndroidX's),
 * Q0 what the slide listener is handed; P0, H0, L and I are kept for the fork's drawer resizing,
 * which AndroidX's pane does not do.
 */
public class SlidingPaneLayout extends androidx.slidingpanelayout.widget.SlidingPaneLayout {
    public int A0;
    public boolean P0;
    public Object Q0;
    public int H0;
    public boolean L;
    public boolean I;
    public int lockMode;

    public SlidingPaneLayout(Context context) {
        super(context);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean g() {
        return isOpen();
    }

    public final void i(boolean animate) {
        openPane();
    }

    public final void l(boolean animate) {
        closePane();
    }

    public final void m(int mode) {
        this.lockMode = mode;
        if (mode == 1) {
            openPane();
        } else if (mode == 2) {
            closePane();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.A0 != 0 && getSliderFadeColor() != this.A0) {
            setSliderFadeColor(this.A0);
        }
        super.onLayout(changed, l, t, r, b);
    }
}

package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/**
 * Pads a root view by the system insets it is given. The deferred types (the keyboard) are left
 * out while their own inset animation runs, so the views that follow that animation can move in
 * step with it; the padding catches up when it ends.
 */
public final class InsetsApplyListener extends WindowInsetsAnimation.Callback implements View.OnApplyWindowInsetsListener {
    public final int persistentTypes;
    public final int deferredTypes;
    public View view;
    public WindowInsets lastInsets;
    public boolean deferring;

    public InsetsApplyListener(int persistentTypes, int deferredTypes) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.persistentTypes = persistentTypes;
        this.deferredTypes = deferredTypes;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        this.view = view;
        this.lastInsets = windowInsets;
        int types = deferring ? persistentTypes : persistentTypes | deferredTypes;
        Insets insets = windowInsets.getInsets(types);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsets.CONSUMED;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        if ((animation.getTypeMask() & deferredTypes) != 0) {
            deferring = true;
        }
    }

    @Override
    public WindowInsets onProgress(WindowInsets windowInsets, List<WindowInsetsAnimation> runningAnimations) {
        return windowInsets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        if (deferring && (animation.getTypeMask() & deferredTypes) != 0) {
            deferring = false;
            if (view != null && lastInsets != null) {
                view.dispatchApplyWindowInsets(lastInsets);
            }
        }
    }
}

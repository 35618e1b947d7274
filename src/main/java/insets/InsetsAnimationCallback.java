package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/**
 * Moves a view up with the keyboard while the keyboard's inset animation runs: the view is
 * translated by the part of the deferred insets that the persistent insets do not already cover.
 */
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final View view;
    public final int persistentTypes;
    public final int deferredTypes;

    public InsetsAnimationCallback(View view, int persistentTypes, int deferredTypes) {
        super(DISPATCH_MODE_STOP);
        this.view = view;
        this.persistentTypes = persistentTypes;
        this.deferredTypes = deferredTypes;
    }

    @Override
    public WindowInsets onProgress(WindowInsets windowInsets, List<WindowInsetsAnimation> runningAnimations) {
        Insets deferred = windowInsets.getInsets(deferredTypes);
        Insets persistent = windowInsets.getInsets(persistentTypes);
        Insets diff = Insets.max(Insets.subtract(deferred, persistent), Insets.NONE);
        view.setTranslationX(diff.left - diff.right);
        view.setTranslationY(diff.top - diff.bottom);
        return windowInsets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }
}

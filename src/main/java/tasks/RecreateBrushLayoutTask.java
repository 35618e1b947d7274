package tasks;

import android.media.SoundPool;

import app.brush.list.BrushCategoryAdapter;
import app.drawing.pen.BrushLayoutPenSettingView;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;

/**
 * Deferred task; kind picks what runs. Kind 2 shows the brushes of a tapped library category, kind 3 reopens a popup on a rebuilt pen settings view,
 * kind 4 plays a loaded sound once.
 */
public final class RecreateBrushLayoutTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public RecreateBrushLayoutTask(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                // The brush list pane loads the tapped category; phones then show that pane.
                BrushCategoryFragment fragment = (BrushCategoryFragment) ((BrushCategoryAdapter) this.target).fragment.fragment;
                BrushLibraryActivity activity = (BrushLibraryActivity) fragment.hostRef.b;
                BrushListFragment brushListFragment = activity.rightFragment.brushListFragment;
                if (brushListFragment != null) {
                    brushListFragment.loadBrushes(this.value, true);
                }
                activity.currentFragmentTag = BrushLibraryActivity.RIGHT_FRAGMENT_TAG;
                activity.updateFragmentVisibility();
                return;
            }
            case 3:
                ((BrushLayoutPenSettingView) this.target).showPenPopup(this.value);
                return;
            default:
                // Full left and right volume, lowest priority, no loop and normal rate.
                ((SoundPool) this.target).play(this.value, 1.0f, 1.0f, 0, 0, 1.0f);
                return;
        }
    }
}

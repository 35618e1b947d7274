package tasks;

import android.media.SoundPool;

import app.drawing.pen.PenSettingView2;

/**
 * Deferred task; kind picks what runs. Kind 3 reopens a popup on a rebuilt pen settings view,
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
            case 3:
                ((PenSettingView2) this.target).showPenPopup(this.value);
                return;
            default:
                // Full left and right volume, lowest priority, no loop and normal rate.
                ((SoundPool) this.target).play(this.value, 1.0f, 1.0f, 0, 0, 1.0f);
                return;
        }
    }
}

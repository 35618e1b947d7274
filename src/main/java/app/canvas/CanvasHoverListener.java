/*
 * Tracks hover events for a ProPaintingController. Hover enter and move set its rotated flag and
 * pick a pointer icon by its locked flag. Hover exit hands the reset to a kind-0 HoverExitHandler
 * after a 100 ms timer, and any other action clears the flag at once.
 */
package app.canvas;

import android.view.MotionEvent;
import android.view.View;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.concurrent.TimeUnit;

import raltatia.jvm.internal.n_2;

public final class CanvasHoverListener implements View.OnHoverListener {
    public final ProPaintingController owner;

    public CanvasHoverListener(ProPaintingController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onHover(View view, MotionEvent motionEvent) {
        ProPaintingController controller = this.owner;
        int action = motionEvent.getAction();
        // Actions 9 and 7 are MotionEvent's hover-enter and hover-move codes, and 10 below is
        // hover-exit.
        if (action == 9 || action == 7) {
            controller.rotated = true;
            controller.setPointerIcon(controller.locked ? 1020 : 1000);
        } else if (action == 10) {
            // Resets the pointer shortly after the hover leaves the view
            Single.timer(100L, TimeUnit.MILLISECONDS).subscribe(new ConsumerSingleObserver<>(new HoverExitHandler(controller, 0), n_2.m));
        } else {
            controller.rotated = false;
        }
        // Returning false leaves the event unconsumed, so other listeners and the view still
        // receive it.
        return false;
    }
}

package vellalor.slidingpanelayout.widget;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * The sliding pane's slide listener: AndroidX's PanelSlideListener, whose
 * callbacks a listener that does not need them leaves empty.
 */
public interface SimplePanelSlideListener extends SlidingPaneLayout.PanelSlideListener {
    @Override
    default void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    default void onPanelOpened(View panel) {
    }

    @Override
    default void onPanelClosed(View panel) {
    }
}

/*
 * Serves a BrushSettingsView as three callbacks. accept loads a BrushItem's attributes into the
 * view from JSON, and onConfigureTab names each tab from the brush_settings_tab_name array.
 * onTouch clears the surface's current layer when a touch starts.
 */
package app.brush.actions;

import android.view.MotionEvent;
import android.view.View;

import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import app.brush.db.BrushInfoCallback;

public final class BrushSettingsTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, BrushInfoCallback, SpenTouchListener {
    public final BrushSettingsView settingsView;

    public BrushSettingsTabConfigurator(BrushSettingsView target) {
        settingsView = target;
    }

    @Override
    public final void accept(Object model) {
        BrushSettingsView.loadBrushAttributeFromJson(settingsView, (BrushItem) model);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes the string array directly, so the array needs an entry for every tab
        // position.
        tab.setText(settingsView.getResources().getStringArray(R.array.brush_settings_tab_name)[position]);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        BrushSettingsView target = settingsView;
        target.getClass();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            target.surfaceView.clearCurrentLayer();
        }
        // False is returned for every event, including the touch-down that clears the layer.
        return false;
    }
}

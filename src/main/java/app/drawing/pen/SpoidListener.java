package app.drawing.pen;

import com.privivik.android.sdk.pen.setting.colorspoid.SpenColorSpoidLayout;

/**
 * Shows the colour under the eyedropper. The pen takes it when the eyedropper closes.
 */
public final class SpoidListener implements SpenColorSpoidLayout.SpoidListener {
    public final PenSettingView view;

    public SpoidListener(PenSettingView view) {
        this.view = view;
    }

    @Override
    public void onColorSelected(int color) {
        view.colorSpoidLayout.setColorSpoidColor(color);
    }
}

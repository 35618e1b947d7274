package app.drawing.pen;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.setting.colorpalette.OnColorChangeListener;

/**
 * Colours chosen in the colour picker popup become the current pen's colour and a recent colour.
 */
public final class ColorPickerChangeListener implements OnColorChangeListener {
    public final PenSettingView view;

    public ColorPickerChangeListener(PenSettingView view) {
        this.view = view;
    }

    @Override
    public void onColorChanged(int color, float[] hsv) {
        SpenSettingUIPenInfo penInfo = view.getCurrentPenInfo();
        PenSettingView.applyHsv(penInfo, hsv);
        view.updatePenView();
        view.updateRecentColors();
    }
}

package app.drawing.pen;

import com.privivik.android.sdk.pen.setting.colorpalette.OnActionButtonListener;

/**
 * The colour picker's eyedropper button closes the picker and shows the eyedropper on the canvas.
 */
public final class EyedropperButtonListener implements OnActionButtonListener {
    public final PenSettingView view;

    public EyedropperButtonListener(PenSettingView view) {
        this.view = view;
    }

    @Override
    public void onButtonClick(int buttonType) {
        if (view.isColorPickerShowing()) {
            view.colorPickerPopup.dismiss();
        }
        view.showColorSpoid();
    }
}

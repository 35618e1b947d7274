package app.drawing.pen;

import com.privivik.android.sdk.pen.setting.colorpalette.OnSelectItemEventListener;

/**
 * Size changes from the pen and eraser setting popups. The popup writes the new size level into
 * the current pen's info, which then goes to the canvas and is stored.
 */
public final class SettingChangeListener implements OnSelectItemEventListener {
    public final PenSettingView view;

    public SettingChangeListener(PenSettingView view) {
        this.view = view;
    }

    @Override
    public void onSelectItemChanged(int index, boolean byUser) {
        view.updatePenView();
    }

    @Override
    public void onSelectItemUnchanged(int index, UnchangedReason reason) {
    }
}

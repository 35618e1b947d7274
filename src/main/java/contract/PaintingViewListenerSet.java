package contract;

import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.paintingcore.SpenPaintingControlListener;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;

/**
 * The listeners a painting view is given: touch (before and after the engine), context menu,
 * position, colour picker and control.
 */
public final class PaintingViewListenerSet {
    public SpenTouchListener preTouchListener;
    public SpenTouchListener touchListener;
    public SpenContextMenuListener contextMenuListener;
    public SpenIPaintingPositioner.PositionChangedListener positionChangedListener;
    public SpenColorPickerListener colorPickerListener;
    public SpenPaintingControlListener controlListener;
}

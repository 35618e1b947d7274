/*
 * Applies one Integer, fixed with a mode at construction, to the object it is handed. Mode 0 calls
 * loadBrushes on a brush list fragment. Mode 1 does the same through a brush library controller,
 * then pushes the color model's current color to both the fragment and the brush panel. Any other
 * mode scrolls the panel's recycler view to that position.
 */
package brush;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;

import java.util.function.Consumer;

public final class IntValueConsumer implements Consumer {
    public final Integer value;
    public final int mode;

    public IntValueConsumer(int mode, Integer num) {
        this.mode = mode;
        this.value = num;
    }

    @Override
    public final void accept(Object obj) {
        // Every mode unboxes this value, so a null value fails with NullPointerException.
        Integer num = this.value;
        switch (this.mode) {
            case 0:
                ((BrushListFragment) obj).loadBrushes(num.intValue(), false);
                return;
            case 1: {
                BrushLibraryController brushLibraryController = (BrushLibraryController) obj;
                brushLibraryController.brushFragment.loadBrushes(num.intValue(), false);
                // The color is read once, so the fragment and the panel receive the same value.
                int color = ColorModel.getInstance().color;
                brushLibraryController.brushFragment.applyColor(color);
                brushLibraryController.binding.brushPanel.setCurrentBrushColor(color);
                return;
            }
            default: {
                BrushLibraryController brushLibraryController = (BrushLibraryController) obj;
                brushLibraryController.binding.brushPanel.binding.recyclerView.scrollToPosition(num.intValue());
                return;
            }
        }
    }
}

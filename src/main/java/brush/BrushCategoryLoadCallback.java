/*
 * Handles brush-category loading as a two-step chain. Mode 0 or 2 receives the category list,
 * replaces the fragment's categories with it, then requests the brush list with a new callback in
 * mode 1 or 3. That callback receives an Integer and makes it the fragment's selected index.
 */
package brush;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushCategoryFragment;

import app.brush.db.BrushInfoCallback;
import contract.BrushCategoryContract;

import java.util.ArrayList;

public final class BrushCategoryLoadCallback implements BrushInfoCallback {
    public final BrushCategoryContract target;
    /**
     * Modes 0 and 2 expect an ArrayList, and every other mode expects an Integer. In every mode
     * the target is cast to BrushCategoryFragment.
     */
    public final int mode;

    public BrushCategoryLoadCallback(BrushCategoryContract target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                ArrayList arrayList = (ArrayList) obj;
                BrushCategoryFragment brushCategoryFragment = (BrushCategoryFragment) this.target;
                // Clearing before addAll replaces the list, so a repeated load does not duplicate
                // categories.
                brushCategoryFragment.categories.clear();
                brushCategoryFragment.categories.addAll(arrayList);
                // The selection step is chained only from here, so the index is applied after the
                // categories are in place.
                BrushModelUtil.getInstance().loadBrushListAsync().save(new BrushCategoryLoadCallback(brushCategoryFragment, 1));
                return;
            }
            case 1:
                ((BrushCategoryFragment) this.target).setSelectedIndex(((Integer) obj).intValue());
                return;
            case 2: {
                ArrayList arrayList = (ArrayList) obj;
                BrushCategoryFragment brushCategoryFragment = (BrushCategoryFragment) this.target;
                brushCategoryFragment.categories.clear();
                brushCategoryFragment.categories.addAll(arrayList);
                BrushModelUtil.getInstance().loadBrushListAsync().save(new BrushCategoryLoadCallback(brushCategoryFragment, 3));
                return;
            }
            default:
                ((BrushCategoryFragment) this.target).setSelectedIndex(((Integer) obj).intValue());
                return;
        }
    }
}

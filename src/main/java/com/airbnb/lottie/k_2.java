package com.airbnb.lottie;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;

import app.brush.BrushLibraryDatabase;

/**
 * Work run off the main thread, as a Callable, chosen by kind: 3 maps the cursor's current row to a
 * brush category (the category query's row mapper); 4 deletes the brushes checked in a
 * BrushListFragment and returns their ids (BrushListCallback kind 3 removes them from the list).
 */
public final class k_2 implements Callable<Object> {
    public final Object a;
    public final int b;

    public k_2(Object source, int kind) {
        this.a = source;
        this.b = kind;
    }

    @Override
    public final Object call() {
        switch (this.b) {
            case 3:
                return BrushLibraryDatabase.cursorToCategory((Cursor) this.a);
            case 4: {
                BrushListFragment fragment = (BrushListFragment) this.a;
                BrushRepository repository = BrushModelUtil.getInstance().database;
                ArrayList<Integer> ids = new ArrayList<>();
                for (Object value : new ArrayList<>(fragment.adapter.checkedItems.values())) {
                    BrushItem item = (BrushItem) value;
                    repository.deleteBrush(item);
                    ids.add((int) item.id);
                }
                return ids;
            }
            default:
                // Kind 5 (the draft saver's bitmap, vellalor.privacysandbox...CallbackDispatcher) is
                // not written yet.
                throw new UnsupportedOperationException("k_2 kind " + this.b);
        }
    }
}

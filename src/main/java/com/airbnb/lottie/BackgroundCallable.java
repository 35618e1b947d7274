package com.airbnb.lottie;

import android.database.Cursor;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;

import app.brush.BrushLibraryDatabase;
import app.prefs.StoragePaths;

/**
 * Work run off the main thread, as a Callable, chosen by kind: 3 maps the cursor's current row to a
 * brush category (the category query's row mapper); 4 deletes the brushes checked in a
 * BrushListFragment and returns their ids (BrushListCallback kind 3 removes them from the list);
 * 5 writes the canvas bitmap for save as image and returns its path.
 */
public final class BackgroundCallable implements Callable<Object> {
    public final Object a;
    public final int b;

    public BackgroundCallable(Object source, int kind) {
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
            case 5: {
                // The draft saver's canvas bitmap written as a PNG for the save-as-image screen;
                // its path, or "" (the could-not-save toast) with no bitmap or a failed write.
                Bitmap bitmap = (Bitmap) this.a;
                if (bitmap == null) {
                    return "";
                }
                try (FileOutputStream out = new FileOutputStream(StoragePaths.drawingFile)) {
                    return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? StoragePaths.drawingFile : "";
                } catch (IOException e) {
                    return "";
                }
            }
            default:
                throw new UnsupportedOperationException("BackgroundCallable kind " + this.b);
        }
    }
}

package com.airbnb.lottie;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;

import app.brush.BrushEntryConsumer;

/**
 * Work a brush list runs off the main thread, as a Callable. Kind 5 duplicates the checked brushes
 * of a BrushListFragment: each is copied under a unique name after the list's last brush, stored,
 * and the copies are returned (BrushListCallback kind 2 appends them to the list).
 */
public final class BrushDuplicateCallable implements Callable<Object> {
    public final int a;
    public final Object b;
    public final Object c;

    public BrushDuplicateCallable(int kind, Object owner, Object value) {
        this.a = kind;
        this.b = owner;
        this.c = value;
    }

    @Override
    public final Object call() {
        BrushListFragment fragment = (BrushListFragment) this.b;
        ArrayList checked = (ArrayList) this.c;
        BrushModelUtil model = BrushModelUtil.getInstance();
        BrushRepository repository = model.database;
        int lastOrder = 0;
        for (BrushItem item : fragment.brushes) {
            lastOrder = Math.max(lastOrder, item.order);
        }
        ArrayList<BrushItem> copies = new ArrayList<>();
        checked.forEach(new BrushEntryConsumer(repository, new AtomicInteger(lastOrder + 1), model.brushes, copies));
        ArrayList ids = repository.dbHelper.insertBrushes(copies, false);
        for (int i = 0; i < copies.size(); i++) {
            copies.get(i).id = (Long) ids.get(i);
        }
        return copies;
    }
}

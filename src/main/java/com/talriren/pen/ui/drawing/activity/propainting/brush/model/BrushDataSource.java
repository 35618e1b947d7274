/*
 * Answers a dispatch call with a holder, doing one of four jobs chosen by the phase. Phase 0
 * queries the brush library through a BrushCursorMapper and subscribes a phase-2
 * BrushDataConsumer, which walks the resulting list item by item. Phase 3, and any value other
 * than 0 to 2, queries by the last used brush category and forwards the results to the holder
 * through a BrushResultForwarder. Phases 1 and 2 each build a BrushWriter over a fresh phase-3
 * source and save it with a BrushDataConsumer of phase 1 or 0, whose accept expects a BrushPreset.
 * Every direct subscription is stored in the repository's disposables.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import app.brush.BrushCategoryQuery;
import app.brush.BrushCursorMapper;
import app.brush.BrushLibraryDatabase;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushWriter;
import app.sync.TypedHolder;
import io.reactivex.internal.observers.LambdaObserver;

public final class BrushDataSource implements BrushDispatcher {
    /**
     * 0 reads the brush list, 1 and 2 start the category-based lookups for attribute info and
     * brush info, and any other value runs the last-used-category query.
     */
    public final int phase;
    public final BrushRepository database;

    public BrushDataSource(BrushRepository repository, int i) {
        phase = i;
        database = repository;
    }

    @Override
    public final void dispatch(TypedHolder holder) {
        switch (this.phase) {
            case 0:
                BrushRepository instance = this.database;
                BrushLibraryDatabase dbHelper1 = instance.dbHelper;
                dbHelper1.getClass();
                BrushCursorMapper dbQuery1 = new BrushCursorMapper(dbHelper1, 1);
                // Consumer phase 2 treats the emitted value as an ArrayList and walks it element
                // by element.
                BrushDataConsumer observer = new BrushDataConsumer(instance, holder, 2);
                io.reactivex.internal.operators.observable.CreateObservable observable1 = new io.reactivex.internal.operators.observable.CreateObservable(dbQuery1);
                // Registered in the repository's disposables, like the subscription in the default
                // branch.
                LambdaObserver lambdaObserver = observable1.c(observer);
                instance.disposables.add(lambdaObserver);
                break;
            case 1:
                BrushRepository inst2 = this.database;
                inst2.getClass();
                // The nested writer wraps a phase-3 source, which is the default branch below that
                // queries the last used category.
                BrushDataSource source = new BrushDataSource(inst2, 3);
                BrushWriter writer = new BrushWriter(source);
                BrushDataConsumer dataObs = new BrushDataConsumer(inst2, holder, 1);
                writer.save(dataObs);
                break;
            case 2:
                BrushRepository instantial = this.database;
                instantial.getClass();
                BrushDataSource source2 = new BrushDataSource(instantial, 3);
                BrushWriter writer2 = new BrushWriter(source2);
                // Source phase 2 pairs with consumer phase 0, the branch whose default is the
                // black brush info; phase 1 above pairs with consumer phase 1.
                BrushDataConsumer dataObs2 = new BrushDataConsumer(instantial, holder, 0);
                writer2.save(dataObs2);
                break;
            default:
                BrushRepository databaseInstance = this.database;
                databaseInstance.getClass();
                // Read through a static method of BrushRepository rather than from this instance.
                String selectedCategory = BrushRepository.getLastUsedBrushCategory();
                BrushLibraryDatabase dbHelper = databaseInstance.dbHelper;
                dbHelper.getClass();
                BrushCategoryQuery dbQuery2 = new BrushCategoryQuery(dbHelper, selectedCategory, 0);
                io.reactivex.internal.operators.observable.CreateObservable observable2 = new io.reactivex.internal.operators.observable.CreateObservable(dbQuery2);
                // The query's results go straight to the holder through the forwarder, with no
                // mapping step in between.
                BrushResultForwarder resultCollector = new BrushResultForwarder(6, holder);
                LambdaObserver lambdaObserver2 = observable2.c(resultCollector);
                databaseInstance.disposables.add(lambdaObserver2);
                break;
        }
    }
}

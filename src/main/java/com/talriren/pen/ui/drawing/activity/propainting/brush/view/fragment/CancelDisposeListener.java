/*
 * Disposes background work when a dialog is cancelled: both the observer it was built with and the
 * shared BrushModelUtil database disposables. The duplicate action passes type 0 and the search
 * confirm passes type 1, but both branches run the same steps.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import android.content.DialogInterface;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.LambdaObserver;

public final class CancelDisposeListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final BrushListFragment fragment;
    public final Disposable disposable;

    public CancelDisposeListener(BrushListFragment brushListFragment, LambdaObserver observer, int type) {
        this.type = type;
        this.fragment = brushListFragment;
        this.disposable = observer;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int type = this.type;
        Disposable disposable = this.disposable;
        BrushListFragment brushListFragment = this.fragment;
        switch (type) {
            case 0:
                int defaultMode = BrushListFragment.DEFAULT_MODE;
                brushListFragment.getClass();
                disposable.dispose();
                brushListFragment.brushHelper.getClass();
                // The model's shared database disposables are disposed as well, not only this
                // observer.
                BrushModelUtil.getInstance().database.disposables.dispose();
                return;
            default:
                int defaultMode2 = BrushListFragment.DEFAULT_MODE;
                brushListFragment.getClass();
                disposable.dispose();
                brushListFragment.brushHelper.getClass();
                BrushModelUtil.getInstance().database.disposables.dispose();
                return;
        }
    }
}

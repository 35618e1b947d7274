/*
 * Sets or clears the favorite mark of the palette at paletteIndex for the view passed to accept.
 * Setting is refused when the model already has 5 favorite palettes, and a plural message is shown
 * as a toast instead; otherwise a PaletteFavoriteCallable runs on the io scheduler, its result
 * reaches the callback on the main thread through FunctionConsumer with code 5, and the
 * subscription joins presenter.disposables.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteFavoriteCallable;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import contract.PaletteView;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.Arrays;
import java.util.function.Consumer;

import mainthread.MainThreadScheduler;

import androidx.fragment.app.FragmentActivity;

import schedulers.IoScheduler;

import reactive.TaskObservable;

public final class PaletteFavoriteConsumer implements Consumer {
    public final boolean favorite;
    public final PaletteEditPresenter presenter;
    public final int paletteIndex;

    public PaletteFavoriteConsumer(boolean favorite, PaletteEditPresenter presenter, int paletteIndex) {
        this.favorite = favorite;
        this.presenter = presenter;
        this.paletteIndex = paletteIndex;
    }

    @Override
    public final void accept(Object o) {
        PaletteView view = (PaletteView) o;
        PaletteEditPresenter presenter = this.presenter;
        boolean favorite = this.favorite;
        ColorPaletteModel model = presenter.model;
        // 즐겨찾기는 최대 5개까지만 허용합니다.
        if (favorite && model.paletteData.favoritePalettes.size() >= 5) {
            FragmentActivity activity = ((ColorPaletteFragment) view).getActivity();
            // getActivity returns null when the fragment is detached, and then the refusal is
            // silent and nothing else happens.
            if (activity != null) {
                String quantityString = activity.getResources()
                        .getQuantityString(R.plurals.set_favorite_failed, 5, Integer.valueOf(5));
                String message = String.format(quantityString, Arrays.copyOf(new Object[0], 0));
                ViewUtils.showToastWithDuration(activity, 0, message);
            }
        } else {
            PaletteFavoriteCallable task = new PaletteFavoriteCallable(model, this.paletteIndex, favorite);
            TaskObservable observable = new io.reactivex.internal.operators.observable.j_2(task, 0)
                    .subscribeOn(IoScheduler.io).observeOn(MainThreadScheduler.mainThread());
            ColorPalettePresenter$updatePaletteFavorite$1$1 callback = new ColorPalettePresenter$updatePaletteFavorite$1$1(view);
            LambdaObserver observer = observable.subscribe(new FunctionConsumer(5, callback));
            presenter.disposables.add(observer);
        }
    }
}

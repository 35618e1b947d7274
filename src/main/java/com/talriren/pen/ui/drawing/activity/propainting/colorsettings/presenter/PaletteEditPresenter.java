/*
 * Edits color palettes for a PaletteView through one ColorPaletteModel. The static insert and
 * duplicate methods check the 100-palette cap with canAddPalettes, then run a model task on the io
 * scheduler, deliver its result on the main thread to a callback through FunctionConsumer and add
 * the subscription to disposables. The instance methods instead wrap the view in an Optional and
 * hand an action to PresenterActionConsumer, so the action runs only when the view is non-null and
 * receives that view. Palette counts come from model.paletteData.palettes, so they reflect what
 * the model holds at call time.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import android.content.Context;

import analytics.AnalyticsTracker;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelTask;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteTask;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;

import contract.BasePresenter;
import contract.PaletteEditContract;
import contract.PaletteView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Optional;

import mainthread.MainThreadScheduler;

import schedulers.IoScheduler;

import reactive.TaskObservable;

/**
 * [모델과 뷰의 중재자] 색상 팔레트에 대한 작업을 처리합니다.
 */
public final class PaletteEditPresenter implements PaletteEditContract, BasePresenter {
    /**
     * Final and possibly null; getOptionalView wraps it so each instance action becomes a no-op
     * when there is no view.
     */
    public final PaletteView view;
    public final ColorPaletteModel model;
    /**
     * Shared container for the subscriptions made by the static task methods and by
     * PaletteFavoriteConsumer, so they can be disposed of as a group.
     */
    public final CompositeDisposable disposables;

    public PaletteEditPresenter(PaletteView view) {
        this.view = view;
        // The model is built from the application context rather than the view's, and
        // PenUpApp.instance must already be set.
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        this.model = new ColorPaletteModel(applicationContext);
        this.disposables = new CompositeDisposable();
    }

    /**
     * Checks the whole list against the cap before copying: with 98 palettes, copying 3 gives 101,
     * so the limit message is shown and no task starts. The view is cast to ColorPaletteFragment
     * in both branches, so another PaletteView type throws ClassCastException.
     */
    public static void onDuplicatePaletteList(PaletteEditPresenter presenter, ArrayList sourcePaletteList, PaletteView view) {
        if (!presenter.canAddPalettes(sourcePaletteList.size())) {
            ((ColorPaletteFragment) view).showPaletteLimitMessage();
        } else {
            ((ColorPaletteFragment) view).setActivityFlag(true);
            ColorPaletteModel model = presenter.model;
            ColorPaletteTask task = new ColorPaletteTask(model, sourcePaletteList, 3);
            // subscribeOn moves the model work onto the io scheduler and observeOn brings the
            // result back to the main thread, where the callback can update the view.
            TaskObservable observable = new io.reactivex.internal.operators.observable.j_2(task, 0)
                    .subscribeOn(IoScheduler.io).observeOn(MainThreadScheduler.mainThread());
            ColorPalettePresenter$duplicatePaletteList$1$1 callback = new ColorPalettePresenter$duplicatePaletteList$1$1(view,
                    presenter);
            LambdaObserver observer = observable.subscribe(new FunctionConsumer(7, callback));
            presenter.disposables.add(observer);
        }
    }

    /**
     * Duplicating one palette checks room for exactly one more before BrushModelTask receives the
     * palette and the given name.
     */
    public static void onDuplicatePalette(PaletteEditPresenter presenter, ColorPaletteItem palette, String name, PaletteView view) {
        if (!presenter.canAddPalettes(1)) {
            ((ColorPaletteFragment) view).showPaletteLimitMessage();
        } else {
            ((ColorPaletteFragment) view).setActivityFlag(true);
            ColorPaletteModel model = presenter.model;
            BrushModelTask task = new BrushModelTask(model, palette, name, 1);
            TaskObservable observable = new io.reactivex.internal.operators.observable.j_2(task, 0)
                    .subscribeOn(IoScheduler.io).observeOn(MainThreadScheduler.mainThread());
            ColorPalettePresenter$duplicatePalette$1$1 callback = new ColorPalettePresenter$duplicatePalette$1$1(view, presenter);
            LambdaObserver observer = observable.subscribe(new FunctionConsumer(6, callback));
            presenter.disposables.add(observer);
        }
    }

    /**
     * Inserting a palette checks room for one more and passes the name and colorDefault to
     * BrushModelTask with code 2.
     */
    public static void onInsertPalette(PaletteEditPresenter presenter, String name, String colorDefault, PaletteView view) {
        if (!presenter.canAddPalettes(1)) {
            ((ColorPaletteFragment) view).showPaletteLimitMessage();
        } else {
            ((ColorPaletteFragment) view).setActivityFlag(true);
            ColorPaletteModel model = presenter.model;
            BrushModelTask task = new BrushModelTask(model, name, colorDefault, 2);
            TaskObservable observable = new io.reactivex.internal.operators.observable.j_2(task, 0)
                    .subscribeOn(IoScheduler.io).observeOn(MainThreadScheduler.mainThread());
            ColorPalettePresenter$insertPalette$1$1 callback = new ColorPalettePresenter$insertPalette$1$1(view, presenter);
            LambdaObserver observer = observable.subscribe(new FunctionConsumer(4, callback));
            presenter.disposables.add(observer);
        }
    }

    /**
     * 사용자 정의 팔레트 개수를 기록합니다.
     *
     * @param includingNew
     *            true이면 새로 추가될 팔레트를 포함한 개수를 기록
     */
    public static final void logCustomPaletteCount(PaletteEditPresenter presenter, boolean includingNew) {
        // With 4 palettes and includingNew true the event is sent with "5"; with false it is sent
        // with "4".
        int size = presenter.model.paletteData.palettes.size();
        AnalyticsTracker.sendEvent("CustomPalette", "CREATE_CUSTOM_PALETTE - %s", String.valueOf(includingNew ? size + 1 : size));
    }

    /**
     * 지정한 개수만큼 팔레트를 추가해도 최대 개수(100개)를 넘지 않는지 확인합니다.
     */
    public final boolean canAddPalettes(int count) {
        // The cap is inclusive: with 97 palettes, count 3 yields 100 and is allowed, while count 4
        // yields 101 and is rejected; count 0 only checks the current total.
        return model.paletteData.palettes.size() + count <= 100;
    }

    public final void deletePalette(int index) {
        Optional<PaletteView> optional = getOptionalView();
        // The deletion action runs only when the view is present and then receives that view along
        // with the captured index.
        ColorPalettePresenter$deletePalette$1 callback = new ColorPalettePresenter$deletePalette$1(this, index);
        optional.ifPresent(new PresenterActionConsumer(4, callback));
    }

    public final void deletePaletteList(ArrayList list) {
        Optional<PaletteView> optional = getOptionalView();
        ColorPalettePresenter$deletePaletteList$1 callback = new ColorPalettePresenter$deletePaletteList$1(this, list);
        optional.ifPresent(new PresenterActionConsumer(0, callback));
    }

    public final void doOnCreated() {
        Optional<PaletteView> optional = getOptionalView();
        // The action is a shared INSTANCE, so it holds nothing from this presenter and is reused
        // on every call.
        ColorPalettePresenter$doOnCreated$1 callback = ColorPalettePresenter$doOnCreated$1.INSTANCE;
        optional.ifPresent(new PresenterActionConsumer(5, callback));
    }

    /**
     * <p>
     *     Optional의 ofNullable 메서드 호출을 대신합니다.
     * </p>
     *
     * @return Optional.ofNullable(view)
     */
    public final Optional<PaletteView> getOptionalView() {
        Optional<PaletteView> optional = Optional.ofNullable(this.view);
        return optional;
    }

    public final void updateColorPalette() {
        Optional<PaletteView> optional = getOptionalView();
        ColorPalettePresenter$updateColorPalette$1 callback = new ColorPalettePresenter$updateColorPalette$1(this);
        optional.ifPresent(new PresenterActionConsumer(2, callback));
    }

    /**
     * 목록에서 ColorPaletteItem만 골라 위치 정보를 업데이트합니다.
     *
     * @param paletteItemList
     *            위치가 바뀐 항목 목록
     */
    public final void updatePaletteListPositionInDB(ArrayList paletteItemList) {
        ArrayList<ColorPaletteItem> list = new ArrayList<>();
        // Type 1 takes the collector's default branch, which keeps only ColorPaletteItem elements;
        // nulls and other items are dropped.
        paletteItemList.forEach(new ColorPaletteItemCollector(1, list));
        // If nothing survives the filter, for example three items none of which is a
        // ColorPaletteItem, the method returns before looking at the view.
        if (list.isEmpty()) {
            return;
        }
        Optional<PaletteView> optional = getOptionalView();
        ColorPalettePresenter$updatePaletteListPositionInDB$2 callback = new ColorPalettePresenter$updatePaletteListPositionInDB$2(this,
                list);
        optional.ifPresent(new PresenterActionConsumer(1, callback));
    }

    /**
     * 색상 팔레트 이름을 업데이트합니다.
     *
     * @param index
     *            업데이트할 팔레트의 인덱스
     * @param newName
     *            새 팔레트 이름
     */
    public final void updatePaletteName(int index, String newName) {
        Optional<PaletteView> optional = getOptionalView();
        ColorPalettePresenter$updatePaletteName$1 callback = new ColorPalettePresenter$updatePaletteName$1(this, index, newName);
        optional.ifPresent(new PresenterActionConsumer(3, callback));
    }
}

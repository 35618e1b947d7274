/*
 * Pairs a ColorPanelCallback view with its own ColorPaletteModel from the application context;
 * OptionalPresenterConsumer with code 0 casts its holder to this class and subscribes the view
 * when it is non-null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;

import contract.ColorPanelCallback;

/**
 * [Model과 View의 Middle Man]
 *
 * 뷰와 색상 팔레트 모델을 보관합니다.
 */
public final class PaletteModelHolder {
    public final ColorPanelCallback view;
    public final ColorPaletteModel model;

    public PaletteModelHolder(ColorPanelCallback view) {
        this.view = view;
        this.model = new ColorPaletteModel(PenUpApp.instance.getApplicationContext());
    }
}

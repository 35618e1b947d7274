/*
 * Pairs a ColorTabsHost view with a ColorPaletteModel built from the application context of
 * PenUpApp.instance, which must already be set at construction; OptionalPresenterConsumer casts
 * its holder to this class for any code other than 0 and 1, and reads this class's constant
 * defaultValue, which is always 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;

import contract.ColorTabsHost;

/**
 * [Model과 View의 Middle Man]
 *
 * 뷰와 색상 팔레트 모델을 보관합니다.
 */
public final class ColorChipModelHolder {
    public static final int defaultValue;
    public final ColorTabsHost view;
    public final ColorPaletteModel model;

    static {
        defaultValue = 0;
    }

    public ColorChipModelHolder(ColorTabsHost view) {
        this.view = view;
        this.model = new ColorPaletteModel(PenUpApp.instance.getApplicationContext());
    }
}

/*
 * Keeps the view context holder passed in at construction; the class has no other behaviour.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter;

import contract.ViewContextHolder;

public final class ColorSettingsPresenter {
    public final ViewContextHolder viewHolder;

    public ColorSettingsPresenter(ViewContextHolder viewContextHolder) {
        this.viewHolder = viewContextHolder;
    }
}

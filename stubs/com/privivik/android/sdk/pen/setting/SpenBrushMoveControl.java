// Stands in for the pen SDK's SpenBrushMoveControl: the stand-in brush layout keeps its parts in place, so a move changes nothing.
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public class SpenBrushMoveControl {
    public static void applyMove(SpenBrushMoveControl control, View view) {
    }
}

/*
 * Maps an align code to a SpenBrushMoveAlign: 3 gives top, 2 start and 1 end. Any other value
 * falls back to the null variant rather than failing.
 */
package com.privivik.android.sdk.pen.setting;

public final class SpenBrushMoveAlignFactory {
    public static final SpenBrushMoveAlignFactory INSTANCE = new SpenBrushMoveAlignFactory();

    private SpenBrushMoveAlignFactory() {
    }

    public static final SpenBrushMoveAlign createBrushMoveAlign(int align) {
        switch (align) {
            case 3:
                return new SpenBrushMoveAlignTop();
            case 2:
                return new SpenBrushMoveAlignStart();
            case 1:
                return new SpenBrushMoveAlignEnd();
            default:
                return new SpenBrushMoveAlignNull();
        }
    }

}

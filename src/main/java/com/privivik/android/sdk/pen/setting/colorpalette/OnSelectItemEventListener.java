/*
 * Callback reporting a changed selection, or the reason a selection stayed the same.
 */
package com.privivik.android.sdk.pen.setting.colorpalette;

public interface OnSelectItemEventListener {

    /**
     * A selection can be refused at a minimum or maximum limit, or for an unknown reason.
     */
    public enum UnchangedReason {
        MIN_VALUE_LIMIT,
        MAX_VALUE_LIMIT,
        UNKNOWN
    }

    void onSelectItemChanged(int index, boolean byUser);

    void onSelectItemUnchanged(int index, UnchangedReason reason);
}

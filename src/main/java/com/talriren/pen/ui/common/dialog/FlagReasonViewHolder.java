/*
 * Caches the detail views of one reason row so FlagReasonAdapter looks them up once per inflated
 * row; label and radioButton come from RadioRow.
 */
package com.talriren.pen.ui.common.dialog;

import android.widget.LinearLayout;

import com.talriren.pen.winset.WinsetEditTextLayout;

public final class FlagReasonViewHolder extends RadioRow {
    public LinearLayout copyrightDetailLayout;
    public WinsetEditTextLayout copyrightHolderInput;
    public WinsetEditTextLayout copyrightWebInput;
    public WinsetEditTextLayout copyrightDescriptionInput;
    public LinearLayout ageLimitDetailLayout;
    public WinsetEditTextLayout ageLimitDescriptionInput;
}

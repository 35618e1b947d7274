package com.talriren.pen.ui.common.dialog;

import android.widget.LinearLayout;

import com.talriren.pen.winset.WinsetEditTextLayout;

public final class CopyrightReasonViewHolder extends RadioRow {

    public WinsetEditTextLayout descriptionLayout;
    public LinearLayout reasonDetailLayout;
    public WinsetEditTextLayout holderNameLayout;
    public WinsetEditTextLayout webAddressLayout;
}

/*
 * Builds a lookup table from each Enums.AccountProcessStatus ordinal to a fixed case number
 * (SUCCESS 1, FAIL 2, GOOGLE_SDK_ERROR 3), so code that switches on a status can use those numbers
 * whatever order the constants are declared in.
 */
package com.talriren.pen.ui.setup;

import com.talriren.pen.common.Enums;

public abstract class AccountProcessStatusSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$common$Enums$AccountProcessStatus;

    static {
        // Sized to the enum, so any ordinal indexes it; constants not set below keep 0.
        int[] iArr = new int[Enums.AccountProcessStatus.values().length];
        $SwitchMap$com$paint$pen$common$Enums$AccountProcessStatus = iArr;
        try {
            // Each try catches NoSuchFieldError, so a constant missing at runtime only leaves its
            // slot at 0 instead of failing class initialisation.
            iArr[Enums.AccountProcessStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$Enums$AccountProcessStatus[Enums.AccountProcessStatus.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$paint$pen$common$Enums$AccountProcessStatus[Enums.AccountProcessStatus.GOOGLE_SDK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

package com.talriren.pen.model;

import com.talriren.pen.common.tools.AppSettingUtils;

/**
 * Maps ServerType ordinals to 1 for DEV, 2 for STG and 3 for PRD. Unlisted constants read 0.
 */
public abstract class ServerTypeSwitchMap {

    public static final int[] $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType;

    static {
        $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType = new int[AppSettingUtils.ServerType.values().length];
        // Each entry is guarded alone, so a missing constant leaves only its own slot at 0.
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.DEV.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.STG.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.PRD.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) {
        }
    }
}

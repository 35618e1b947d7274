/*
 * Maps AppSettingUtils.ServerType ordinals to switch case numbers: DEV 1, STG 2, PRD 3, while any
 * other constant keeps 0. Each assignment has its own NoSuchFieldError catch, so one missing
 * constant does not stop the others from being filled.
 */
package com.talriren.pen.account.sso;

import com.talriren.pen.common.tools.AppSettingUtils;

public abstract class ServerTypeSwitchMap {
    /**
     * Sized from values(), so every current ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType = new int[AppSettingUtils.ServerType.values().length];

    static {
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.STG.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$paint$pen$common$tools$AppSettingUtils$ServerType[AppSettingUtils.ServerType.PRD.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}

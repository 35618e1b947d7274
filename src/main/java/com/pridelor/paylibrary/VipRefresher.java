package com.pridelor.paylibrary;

import com.pridelor.libvipinfo.VipInfoManager;

/**
 * Brings the order's paid state and the VIP info up to date after a payment, login or logout.
 */
public class VipRefresher {

    public void refresh() {
        new PayRepository().refreshPayState(() -> VipInfoManager.getInstance().refreshVipInfo());
    }
}

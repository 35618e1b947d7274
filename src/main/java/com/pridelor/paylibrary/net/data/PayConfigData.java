package com.pridelor.paylibrary.net.data;

import java.util.List;

/**
 * The pay config (pay/getConfig): whether payment is open, the page's description html and the
 * pay channels offered ("Ali", "Wx").
 */
public class PayConfigData {
    private boolean payOpen;
    private String buyHtml;
    private List<String> payTypeList;

    public boolean isPayOpen() {
        return payOpen;
    }

    public String getBuyHtml() {
        return buyHtml;
    }

    public List<String> getPayTypeList() {
        return payTypeList;
    }
}

package com.pridelor.libbase.ui.setting.bean;

/**
 * One row of a settings or "mine" list: its icon and title.
 */
public class MyListBean {
    private int icon;
    private String title;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.pridelor.appbase.bean;

/**
 * One of the home page's default tabs, as the app lists them in BaseApp.
 */
public class HomeTabBean {
    public String title;
}

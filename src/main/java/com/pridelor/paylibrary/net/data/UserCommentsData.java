package com.pridelor.paylibrary.net.data;

/**
 * One user comment shown on the pay page.
 */
public class UserCommentsData {
    public String userName;
    public String content;
}

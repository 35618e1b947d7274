/*
 * Three login sources used to tag AuthListener callbacks.
 */
package com.pridelor.login.type;

public enum LoginType {
    QQ, WEIXIN,DEVICE
}

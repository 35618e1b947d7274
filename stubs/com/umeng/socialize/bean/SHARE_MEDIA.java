// Stand-in for Umeng's share/auth SDK (sign-in service): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, MORE
}

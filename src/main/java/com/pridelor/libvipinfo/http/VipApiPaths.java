/*
 * Holds the relative path requested when refreshing VIP info.
 */
package com.pridelor.libvipinfo.http;

public class VipApiPaths {

    /**
     * 获取会员信息
     */
    public static final String VIP_INFO_PATH = "/user/vipInfo";
}

/*
 * Treats response code 600 as success and keeps the message in its own field, which setMsg,
 * setRawMsg, getMsg and getRawMsg all share.
 */
package com.pridelor.libvipinfo.http;

import com.zhouyou.http.model.ApiResult;

public class VipApiResult<T> extends ApiResult<T> {

    //返回消息
    private String msg;

    @Override
    public boolean isOk() {
        return getCode() == 600;
    }

    @Override
    public String getMsg() {
        return getRawMsg();
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRawMsg() {
        return msg;
    }

    public void setRawMsg(String msg) {
        this.msg = msg;
    }
}

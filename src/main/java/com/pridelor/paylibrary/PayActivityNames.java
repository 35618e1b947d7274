package com.pridelor.paylibrary;

/**
 * Activity list
 */
public interface PayActivityNames {

    /**
     * 浏览页
     */
    String BROWSE_ACTIVITY = "qnet_pay_activity_browse";

    /**
     * 执行支付流程页
     */
    String EXECUTE_ACTIVITY = "qnet_activity_pay_execute";

    /**
     * 支付成功页
     */
    String SUCCESS_ACTIVITY = "qnet_activity_pay_success";
}

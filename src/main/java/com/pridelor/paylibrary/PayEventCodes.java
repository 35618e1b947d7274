/*
 * Maps the pay module's channel and step codes to their display labels, alongside the key names
 * used for event data. Both lookups compare the given code with each constant through equals on
 * the constant side, so a null code never throws.
 */
package com.pridelor.paylibrary;

/** 付费事件代码常量。 */
public interface PayEventCodes {

    // ==================== 支付渠道代码 ====================

    /** 微信支付渠道 */
    String CHANNEL_CODE_201 = "201";

    /** 支付宝支付渠道 */
    String CHANNEL_CODE_202 = "202";

    // ==================== 支付步骤代码 ====================

    /** 步骤代码 101：展示支付页面 */
    String STEP_CODE_101 = "101";

    /** 步骤代码 102：点击支付按钮 */
    String STEP_CODE_102 = "102";

    /** 步骤代码 103：支付成功 */
    String STEP_CODE_103 = "103";

    /** 步骤代码 104：取消支付 */
    String STEP_CODE_104 = "104";

    /** 步骤代码 105：支付失败 */
    String STEP_CODE_105 = "105";

    /** 步骤代码 106：点击开通按钮 */
    String STEP_CODE_106 = "106";

    /** 步骤代码 107：微信不可用，跳转支付宝 */
    String STEP_CODE_107 = "107";

    /** 步骤代码 108：查询支付状态失败 */
    String STEP_CODE_108 = "108";

    // ==================== 事件数据键名 ====================

    /** 支付渠道键名 */
    String EXTRA_PAY_CHANNEL = "payChannel";

    /** 事件类型键名 */
    String EXTRA_EVENT_TYPE = "eventType";

    /** 失败原因键名 */
    String EXTRA_FAILURE_REASON = "failureReason";

    /** VIP 类型数字键名 */
    String EXTRA_VIP_TYPE_NUM = "vipTypeNum";

    /** 订单号键名 */
    String EXTRA_ORDER_NUM = "orderNum";

    /**
     * 获取支付渠道的显示标签。
     *
     * @param channelCode 渠道代码
     * @return 渠道标签文本
     */
    static String getChannelLabel(String channelCode) {
        // The two known channel codes each return their own label.
        if (CHANNEL_CODE_201.equals(channelCode)) {
            return "微信";
        } else if (CHANNEL_CODE_202.equals(channelCode)) {
            return "支付宝";
        }
        // Any unknown code, and null, gives an empty string rather than null.
        return "";
    }

    /**
     * 获取支付步骤的显示标签。
     *
     * @param stepCode 步骤代码
     * @return 步骤标签文本
     */
    static String getStepLabel(String stepCode) {
        // Checks the eight step codes in order, 101 through 108; for example, "103" returns the
        // payment-success label.
        if (STEP_CODE_101.equals(stepCode)) {
            return "展示支付页面";
        } else if (STEP_CODE_102.equals(stepCode)) {
            return "点击支付";
        } else if (STEP_CODE_103.equals(stepCode)) {
            return "支付成功";
        } else if (STEP_CODE_104.equals(stepCode)) {
            return "取消支付";
        } else if (STEP_CODE_105.equals(stepCode)) {
            return "支付失败";
        } else if (STEP_CODE_106.equals(stepCode)) {
            return "点击开通";
        } else if (STEP_CODE_107.equals(stepCode)) {
            return "未安装微信或版本过低自动跳转支付宝";
        } else if (STEP_CODE_108.equals(stepCode)) {
            return "查询支付状态失败";
        }
        // Unknown step codes and null fall through to an empty string.
        return "";
    }

}

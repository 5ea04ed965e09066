/*
 * Holds string constants naming the channels through which VIP status is activated; the private
 * constructor keeps the class from being instantiated.
 */
package com.zennerix.localnews.user.constant;

public class VipActivationChannel {

    private VipActivationChannel(){}

    /**
     * 手动开通
     */
    public static final String MANUAL = "MANUAL";

    /**
     * 签到开通
     */
    public static final String SIGNGIFT = "SIGNGIFT";

    /**
     * 支付开通
     */
    public static final String PAYMENT = "PAYMENT";

    /**
     * 激活码开通
     */
    public static final String CODE = "CODE";
}

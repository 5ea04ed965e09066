/*
 * Byte codes for withdrawal account types, where 1 means Alipay.
 */
package com.zennerix.localnews.payment.constant;

public class WithdrawAccountType {

    /**
     * 支付宝
     */
    public static final byte ALIPAY = 1;

}

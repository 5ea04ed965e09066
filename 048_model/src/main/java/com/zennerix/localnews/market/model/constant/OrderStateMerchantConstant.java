/*
 * Holds one string name for the merchant-side group order state.
 */
package com.zennerix.localnews.market.model.constant;

public class OrderStateMerchantConstant {

    public static final String GROUP_ORDER_STATE_MERCHANT = "groupOrderStateMerchant";

}

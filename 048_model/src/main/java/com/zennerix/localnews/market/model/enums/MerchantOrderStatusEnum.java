/*
 * A deprecated set of merchant order states, each with an int status running 0 to 7 in declaration
 * order. There is no lookup from a status back to a constant.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 已下架
 */
@Deprecated
public enum MerchantOrderStatusEnum {

    //已下单
    ORDERED(0),
    //已支付
    PAYED(1),
    //已核销
    USED(2),
    //退款中
    REFUND_START(3),
    //退款
    REFUNDING(4),
    //已退款
    REFUNDED(5),
    //过期
    EXPIRED(6),
    //下单超过15分钟未支付的
    TIME_OUT_PAY(7)
    ;

    private int status;

    MerchantOrderStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;}

}

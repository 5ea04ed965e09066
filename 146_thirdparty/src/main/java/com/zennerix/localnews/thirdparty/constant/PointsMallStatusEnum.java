/*
 * Maps shelf state to integer codes: OFF_SHELF is 0 and ON_SHELF is 1.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * 积分商城商品的上下架状态
 */
public enum PointsMallStatusEnum {

    OFF_SHELF(0),
    ON_SHELF(1),
    ;

    private final Integer status;

    PointsMallStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}

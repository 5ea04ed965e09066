/*
 * Where a coupon was created, as int codes 0 to 3: merchant, operations, union and test data.
 */
package com.zennerix.localnews.merchant.coupon.emnus;

/**
 *   优惠券创建来源
 */
public enum CouponSourceEnum {

    /** 商家创建 */
    MERCHANT(0),
    /** 运营创建 */
    MANAGE(1),
    /** 联盟创建 */
    UNION(2),
    /**测试数据*/
    TEST(3)
    ;

    private int code;

    CouponSourceEnum(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

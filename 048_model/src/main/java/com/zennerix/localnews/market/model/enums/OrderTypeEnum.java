/*
 * Classifies orders by source, giving each constant a numeric order type and a scene type from
 * OrderSceneTypeEnum. Several constants share an order type: TMALL, TAOBAO and JUHUASUAN all use
 * 1, and three constants use 6, so the number alone cannot identify a constant. There is no
 * reverse lookup.
 */
package com.zennerix.localnews.market.model.enums;

public enum OrderTypeEnum {

    /**
     * 1：淘宝天猫订单
     * 2:饿了吗和美团外卖
     * 3:淘券 365订单
     * 4:中石油集采订单
     * 5:肯德基 千筑
     * 6：万事通订单
     * 7：万事通 一佣多返订单
     * 8: 拼多多订单
     * 9：vip自购订单
     */

    /**
     * 天猫
     */
    TMALL(1, OrderSceneTypeEnum.COMMISSION),
    /**
     * 淘宝
     */
    TAOBAO(1, OrderSceneTypeEnum.COMMISSION),
    /**
     * 聚划算
     */
    JUHUASUAN(1, OrderSceneTypeEnum.COMMISSION),
    /**
     * 饿了吗
     */
    ELE(2, OrderSceneTypeEnum.COMMISSION),
    /**
     * 美团
     */
    MEITUAN(2, OrderSceneTypeEnum.COMMISSION),
    /**
     * 淘券
     */
    TAOQUAN365(3, OrderSceneTypeEnum.ACTUAL),

    /**
     * 中石油集采
     */
    OIL_GROUP(4, OrderSceneTypeEnum.ACTUAL),

    /**
     * kfc千筑
     */
    QIANZHU_KFC(5, OrderSceneTypeEnum.ACTUAL),
    /**
     * 万事通打折
     */
    WANSHITONG_ONE(6, OrderSceneTypeEnum.ACTUAL),

    /**
     * 万事通会员日
     */
    WST_MEMBER_DAY(6, OrderSceneTypeEnum.ACTUAL),
    /**
     * 万事通拼单活动
     */
    WST_DISCOUNT_GROUP(6, OrderSceneTypeEnum.ACTUAL),
    /**
     * 万事通一佣多返
     */
    WST_ONE_COMMI(7, OrderSceneTypeEnum.COMMISSION),

    /**
     * 拼多多
     */
    PDD(8, OrderSceneTypeEnum.COMMISSION),

    /**
     * VIP自购订单
     */
    VIP(9, OrderSceneTypeEnum.ACTUAL),
    ;

    /**
     * A grouping number, not a unique key; ELE and MEITUAN, for example, both carry 2.
     */
    private int orderType;
    private OrderSceneTypeEnum orderSceneType;

    OrderTypeEnum(int orderType, OrderSceneTypeEnum orderSceneType) {
        this.orderType = orderType;
        this.orderSceneType = orderSceneType;
    }

    /**
     * Returns the scene enum's byte code rather than the enum itself, so PDD yields the byte code
     * of COMMISSION.
     */
    public byte getOrderSceneType() {
        return orderSceneType.getCode();
    }

    public int getOrderType() {
        return orderType;
    }
}

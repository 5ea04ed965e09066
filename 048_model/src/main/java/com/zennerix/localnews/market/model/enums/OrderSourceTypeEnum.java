package com.zennerix.localnews.market.model.enums;

/**
 * 订单来源类型
 */
public enum OrderSourceTypeEnum {

    /**
     * Source systems of orders; no codes are attached, so the name or ordinal is the only
     * identifier.
     */
    TB, //淘宝联盟订单--淘宝联盟会员id采购源
    WST, //万事通商品订单
    MEITUAN, // 饿了吗和美团外卖
    TAOQUAN, // 365淘权
    OIL_GROUP,	//中石油集采订单
    QIANZHU, // kfc订单
    PDD, //拼多多订单

}

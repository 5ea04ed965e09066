/*
 * Names the four sources of a goods update: one in the merchant backend and three in the
 * operations backend.
 */
package com.zennerix.localnews.merchant.common.enums;

public enum GoodsUpdateTypeEnum {
    //商户后台修改商品
    MERCHANT_UPDATE_GOODS,
    //运营后台修改普通商品
    MANAGE_UPDATE_ORDINARY_GOODS,
    //运营后台修改会员日商品
    MANAGE_UPDATE_MEMBER_DAY_GOODS,
    //运营后台修改会员日专享商品
    MANAGE_UPDATE_MEMBER_DAY_SPECS_GOODS
}

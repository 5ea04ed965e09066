package com.zennerix.localnews.market.model.param;

import lombok.Data;

/**
 * 商城下单的收货地址（虚拟商品不需要）
 */
@Data
public class MarketOrderAddressParam {

    /** 下单用户 */
    private Long userId;

    /** 收货人 */
    private String receiverName;

    /** 收货人手机号 */
    private String receiverPhone;

    /** 省市区 */
    private String provinceAddr;

    /** 详细地址 */
    private String address;
}

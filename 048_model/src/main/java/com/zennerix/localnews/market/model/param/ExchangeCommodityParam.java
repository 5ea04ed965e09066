/*
 * Adds the caller's openId and the id of the commodity being exchanged to the inherited order
 * address request.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "商品兑换请求参数")
public class ExchangeCommodityParam extends MarketOrderAddressParam{

    @ApiModelProperty("openId")
    private String openId;
    /**
     * The required flag only marks the field in the generated API documentation; nothing in this
     * class rejects a null id.
     */
    @ApiModelProperty(value = "商品id", required = true)
    private Long commodityId;


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Long getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }
}

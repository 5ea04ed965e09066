/*
 * Carries one exchange carousel entry pairing a user name with a goods title, using plain getters
 * and setters.
 */
package com.zennerix.localnews.market.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商品兑换轮播信息DTO
 */
@ApiModel(description = "商品兑换轮播信息DTO")
public class ExchangeRoundInfoDTO {
    /**
     * Both fields are marked required in the API docs, but nothing here checks for null.
     */
    @ApiModelProperty(value = "用户名", required = true)
    private String userName;
    @ApiModelProperty(value = "商品名称", required = true)
    private String commodityTitle;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }
}

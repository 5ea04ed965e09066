/*
 * Carries the shipping details for one points-mall order, namely the order id plus the courier
 * company name and tracking number, through plain getters and setters with no validation, so any
 * value set is returned as is.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "积分商城订单物流")
public class MarketOrderExpressage {

    @ApiModelProperty("订单id")
    private Long id;

    @ApiModelProperty("物流公司名称")
    private String expressageCompany;

    @ApiModelProperty("物流单编号")
    private String expressageNo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpressageCompany() {
        return expressageCompany;
    }

    public void setExpressageCompany(String expressageCompany) {
        this.expressageCompany = expressageCompany;
    }

    public String getExpressageNo() {
        return expressageNo;
    }

    public void setExpressageNo(String expressageNo) {
        this.expressageNo = expressageNo;
    }
}

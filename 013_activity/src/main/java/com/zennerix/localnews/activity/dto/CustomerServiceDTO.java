/*
 * Pairs a customer-service account name with an image reference for display, as a plain getter and
 * setter holder.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "客服信息")
public class CustomerServiceDTO {
    @ApiModelProperty("客服号")
    private String customerServiceName;

    @ApiModelProperty("客服二维码")
    private String customerServiceImg;

    public String getCustomerServiceName() {
        return customerServiceName;
    }

    public void setCustomerServiceName(String customerServiceName) {
        this.customerServiceName = customerServiceName;
    }

    public String getCustomerServiceImg() {
        return customerServiceImg;
    }

    public void setCustomerServiceImg(String customerServiceImg) {
        this.customerServiceImg = customerServiceImg;
    }
}

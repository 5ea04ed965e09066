/*
 * Wraps a payment token string in a field named flag, with a plain getter and setter.
 */
package com.zennerix.localnews.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 支付token
 */
@ApiModel(description = "支付token")
public class PayToken {

    @ApiModelProperty("支付token值,居然叫flag -_-||")
    private String flag;

    /**
     * The only constructor requires the token value.
     */
    public PayToken(String token) {
        this.flag = token;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}

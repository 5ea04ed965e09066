/*
 * Wraps an existing Json response and adds countDown. Instances come only from build, and
 * setCountDown returns this for chaining, as in SmsJson.build(json).setCountDown(60).
 */
package com.zennerix.localnews.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 短信接口响应：标准 Json 响应加上客户端重新发送前的倒计时
 */
@ApiModel(description = "短信接口响应")
public class SmsJson<T> extends Json<T> {

    @ApiModelProperty("重新发送前的倒计时（秒）")
    private Integer countDown;

    private SmsJson(Json<T> json) {
        super(json);
    }

    public static <T> SmsJson<T> build(Json<T> json) {
        return new SmsJson<>(json);
    }

    public Integer getCountDown() {
        return countDown;
    }

    public SmsJson<T> setCountDown(Integer countDown) {
        this.countDown = countDown;
        return this;
    }
}

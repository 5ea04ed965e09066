/*
 * Returns the outcome of a cash request to the admin client as a numeric status code and the user
 * ids that were not found. Lombok @Data generates all accessors.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class CashDTO {
    /**
     * 返回状态码, 0,成功; 1用户信息不存在; 2,已发送验证码;  3,验证码不正确;
     */
    @ApiModelProperty(value = "返回状态码, 0,成功; 1用户信息不存在; 2,已发送验证码;  3,验证码不正确; ")
    private Integer successCode;
    /**
     * 不存在的用户id
     */
    @ApiModelProperty(value = "不存在的用户id")
    private List<Long> notExitIds;
}

/*
 * Holds the request fields shared by cash-granting calls, plus a nested user-and-amount pair;
 * Lombok generates accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * @description: 发放现金入参
 */
@Data
@EqualsAndHashCode
@ToString
public class BaseCashParam {
    @ApiModelProperty("流水类型")
    private String flowType;
    @ApiModelProperty("推送内容")
    private String content;
    @ApiModelProperty("备注")
	private String remake;
    @ApiModelProperty("业务id")
    private Long relationId;
    @ApiModelProperty("转换类型")
    private String convertType;
    @ApiModelProperty("金额类型")
    private String cashType;
    /**
     * As a Boolean wrapper, Lombok names its getter getIsAddTotal, and it may be null.
     */
    @ApiModelProperty("是否增加累计")
    private Boolean isAddTotal;
    @ApiModelProperty("发放配置")
    private String template;

    /**
     * Pairs a user id with a cash amount; no outer field holds one.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class UserCash {
        @ApiModelProperty("用户id")
        private Long userId;
        @ApiModelProperty("现金数量")
        private Double cashNum;
    }

}

/*
 * Describes one virtual user account in API responses: its user id, nickname, avatar, a
 * preformatted profile text and its area. Lombok generates accessors, equals and hashCode, a
 * no-arg constructor and a builder.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor is package-private, so outside code creates instances through the
 * builder or the no-arg constructor and setters.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(value = "马甲号概览信息")
@Data
@NoArgsConstructor
@Builder
public class VirtualUserOverviewDTO {

    @ApiModelProperty("马甲号id（即用户id）")
    private Long id;

    @ApiModelProperty("昵称")
    private String nickname;

    @ApiModelProperty("头像")
    private String headImg;

    @ApiModelProperty("马甲号用户信息，格式如：方仙女(女  单身，广德)")
    private String userInfo;

    @ApiModelProperty("区域编码")
    private String areaCode;

    @ApiModelProperty("是否全国投放  0 否  1 是   默认0")
    private Integer globalStatus;

}

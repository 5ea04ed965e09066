/*
 * Describes how a user's equity level is displayed: whether the level shows, the equity type
 * codes, the level number and its URL, and whether the name is shown in dazzling style.
 */
package com.zennerix.localnews.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-argument constructor is package-private, so code outside this package creates instances
 * through the builder or the no-argument constructor and setters; equals compares the equityType
 * array by content.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel("用户权益等级类")
public class UserEquityDTO {

    /**
     *  是否展示等级
     */
    @ApiModelProperty("是否展示等级")
    private Boolean showLevel;


    /**
     *  权利编码类型
     */
    @ApiModelProperty("权利编码类型 http://203.0.113.10:8090/pages/viewpage.action?pageId=25993577")
    private String[] equityType;


    /**
     *  等级
     */
    @ApiModelProperty("等级")
    private Integer level;


    /**
     *  等级的url
     */
    @ApiModelProperty("等级的url")
    private String levelUrl;


    /**
     *  是否展示炫彩名称
     *  false  否  true是
     */
    @ApiModelProperty("是否展示炫彩名称 false 否  true是")
    private Boolean dazzling;
}

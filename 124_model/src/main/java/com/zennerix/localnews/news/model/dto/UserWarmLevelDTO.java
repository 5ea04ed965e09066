/*
 * Holds a user's warmth level display data. Lombok's builder relies on the package-private
 * all-args constructor, so code outside the package creates instances via builder() or the no-args
 * constructor plus setters.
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
 * 用户温暖值等级返回实体
 **/
@ApiModel("用户温暖值等级信息")
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
public class UserWarmLevelDTO {
    @ApiModelProperty("用户等级是否展示")
    private Boolean showLevel;
    @ApiModelProperty("用户等级")
    private Integer level;
    @ApiModelProperty("用户等级图片")
    private String levelUrl;
    @ApiModelProperty(value = "是否展示炫彩名称 false 否  true是")
    private Boolean dazzling;
}

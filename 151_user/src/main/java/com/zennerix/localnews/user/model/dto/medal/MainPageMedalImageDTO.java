/*
 * Carries one medal a user holds for the main page: its parent and own ids, category, level, owner
 * and a single display image. Lombok generates the accessors, and Swagger describes each field.
 */
package com.zennerix.localnews.user.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 用于获取较为简单的主页勋章信息
 * 只有一个图片展示和id信息
 */
@Data
@ApiModel("主页勋章图片信息")
public class MainPageMedalImageDTO {

    @ApiModelProperty(value = "勋章的父id")
    private Long medalParentId;

    @ApiModelProperty(value = "勋章的id")
    private Long medalId;

    @ApiModelProperty(value = "勋章类别")
    private Integer medalCategory;

    @ApiModelProperty(value = "勋章等级")
    private Integer medalLevel;

    @ApiModelProperty(value = "用户id")
    private Long userId;

    /**
     * This is the only image field, so a caller shows this URL for the medal.
     */
    @ApiModelProperty(value = "展示的图片地址")
    private String displayImgUrl;

    @ApiModelProperty(value = "创建时间")
    private Date createTime;
}

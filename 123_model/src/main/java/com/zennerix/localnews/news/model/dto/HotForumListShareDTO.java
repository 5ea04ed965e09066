/*
 * Holds the share card for a hot-post list: the title, a description, an image, a jump link and
 * the bottom button text, along with the current user's ID.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@ApiModel("热帖列表分享基本信息")
public class HotForumListShareDTO {


    @ApiModelProperty("当前用户ID")
    private Long userId;

    /**
     * 新鲜出炉！{地区名}蛋蛋佳热门内容榜
     */
    @ApiModelProperty("分享标题  新鲜出炉！{地区名}蛋蛋佳热门内容榜")
    private String title;

    @ApiModelProperty("描述")
    private String contentDesc;
    /**
     * 分享图片地址
     */
    @ApiModelProperty("图片地址")
    private String imgUrl;

    /**
     * 分享跳链地址
     */
    @ApiModelProperty("分享跳链地址")
    private String shareUrl;

    /**
     * 底部分享button文案
     */
    @ApiModelProperty("底部分享button文案")
    private String shareButtonText;
}

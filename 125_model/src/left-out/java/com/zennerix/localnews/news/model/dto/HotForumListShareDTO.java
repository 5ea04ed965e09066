/*
 * Share payload for a hot-post list, built through the Lombok builder: the user, a title, a
 * description, an image, a jump link and the text of the bottom share button.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@ApiModel("热帖列表分享基本信息")
@Data
@Builder
public class HotForumListShareDTO {


    @ApiModelProperty("当前用户ID")
    private Long userId;

    /**
     * Per its API description, the title is a template whose braced placeholder is filled with the
     * region name.
     */
    @ApiModelProperty("分享标题  新鲜出炉！{地区名}万事通热门内容榜")
    private String title;

    @ApiModelProperty("描述")
    private String contentDesc;

    @ApiModelProperty("图片地址")
    private String imgUrl;

    @ApiModelProperty("分享跳链地址")
    private String shareUrl;

    @ApiModelProperty("底部分享button文案")
    private String shareButtonText;
}

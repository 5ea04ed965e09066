/*
 * Holds a PageWarper page of post views plus the switch and text of a suggested-follow prompt.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "关注用户返回帖子内容")
public class FollowUserForumPostVo {


    @ApiModelProperty("是否显示推荐关注引导  0：不显示 1：显示")
    private Integer showFollowGuide;

    @ApiModelProperty("推荐关注引导文案")
    private String followGuideDesc;

    @ApiModelProperty("帖子信息")
    PageWarper<ForumPostVo> list;


}

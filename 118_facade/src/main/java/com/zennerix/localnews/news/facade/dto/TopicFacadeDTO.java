/*
 * Topic data returned by ForumFacadeService.getTopicById: text, icon, participant count, share
 * routes, posting prompt and joiners' avatars. Lombok generates the accessors, toString, and
 * equals/hashCode, which also compare BaseBean state; the Swagger annotations label each field in
 * the API docs.
 */
package com.zennerix.localnews.news.facade.dto;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

@ApiModel(description = "话题")
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class TopicFacadeDTO extends BaseBean {
    @ApiModelProperty("id")
    private Long id;


    @ApiModelProperty("标题")
    private String title;


    @ApiModelProperty("描述")
    private String descp;


    @ApiModelProperty("图标")
    private String img;


    @ApiModelProperty("参与人数")
    private Long participantsNum;


    @ApiModelProperty("小程序分享路由")
    private String appletShareUrl;


    @ApiModelProperty("h5分享链接")
    private String shareUrl;


    @ApiModelProperty("引导发帖文案")
    private String leadPostContent;


    @ApiModelProperty("头条/本地圈推荐语")
    private String recommendContent;


    @ApiModelProperty("参与者代号")
    private String joinCode;


    /**
     * Holds avatar strings as given, with no size or order enforced here; it may be null when
     * unset.
     */
    @ApiModelProperty("参与者头像列表")
    private List<String> joinHeadImgList;


    @ApiModelProperty("内容")
    private String content;

}

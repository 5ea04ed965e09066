/*
 * Query parameters for forum recommendations, combining paging fields inherited from PageParam
 * with the user, placement, area, direction and target ids. Lombok's @Data generates accessors,
 * and callSuper = false makes equals and hashCode compare only the fields declared here, so two
 * params that differ only in page fields are equal.
 */
package com.zennerix.localnews.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 论坛推荐参数
 *
 */
@ApiModel(description = "论坛推荐参数")
@Data
@EqualsAndHashCode(callSuper = false)
public class ForumParam extends PageParam {

    //用户ID
    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    //运营位id
    @ApiModelProperty(value = "运营位id(1首页,2社区首页,3话题最新,4话题热门,5板块最新,6板块精华,7帖子详情,8新闻详情,9小纸条详情)", required = true)
    private Integer operationId;

    //区域编码
    @ApiModelProperty(value = "区域编码", required = true)
    private String areaCode;

    //动作参数(2上划,1下拉)
    @ApiModelProperty(value = "动作参数(2上划,1下拉)", required = true)
    private Integer actionType;

    //板块id
    @ApiModelProperty(value = "板块id(查询板块时必填)", required = false)
    private Long forumId;

    //话题id
    @ApiModelProperty(value = "话题id(查询话题时必填)", required = false)
    private Long topicId;

    //帖子id
    @ApiModelProperty(value = "帖子ID(详情推荐必填)", required = false)
    private Long postId;

    //推荐新闻数量
    @ApiModelProperty(value = "推荐新闻数量(详情推荐必填)", required = true)
    private Integer newsNum;

    //推荐帖子数量
    @ApiModelProperty(value = "推荐帖子数量(详情推荐必填)", required = true)
    private Integer postNum;

    //平台编码
    @ApiModelProperty(value = "平台编码", required = true)
    private Integer platform;

    //作者id(小纸条详情接口)
    @ApiModelProperty(value = "小纸条作者id(小纸条详情推荐必填)", required = false)
    private Long postUserId;


    /**
     * Topic ids are packed into one comma-separated string rather than a list, for example
     * "12,34". The field is optional, and the class does no splitting itself.
     */
    @ApiModelProperty(value="话题id集合：3.3.1新增 逗号分割,", required = false)
    private String channelIds;
}

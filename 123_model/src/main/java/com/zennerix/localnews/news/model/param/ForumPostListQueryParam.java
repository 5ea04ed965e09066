/*
 * Carries the request parameters for listing forum posts: the requesting user, an optional profile
 * owner or topic, the list type, area, channels, paging and excluded topics, with validation and
 * API doc metadata.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

import javax.validation.constraints.NotNull;

@ApiModel(description = "帖子列表查询")
@Data
@EqualsAndHashCode(callSuper = true)
public class ForumPostListQueryParam extends BasicParam {
    @ApiModelProperty("当前用户id")
    @NotNull
   private Long userId;
    @ApiModelProperty("查看的用户ID，查看他人主页时，传递查看目标用户的ID")
    private Long targetUserId;
    @ApiModelProperty("主题id")
    private Long topicId;
    @ApiModelProperty("类型：0热门 1精选 2最新 3社区首页")
    @NotNull
    private Integer type;
    @ApiModelProperty("推荐方式，1：下拉刷新，2：上拉刷新，首次进入为下拉刷新")
    private Integer recommendType;
    @ApiModelProperty("区域编码")
    private String areaCode;
    /**
     * 3.3.1新增
     * 本地圈频道id集合
     */
    @ApiModelProperty("主题id集合：3.3.1新增")
    private String channelIds;
    /**
     * When the client omits paging values, these defaults give page 1 with 10 items; the stated
     * ranges are documented only and no annotation enforces them.
     */
    @ApiModelProperty("分页查询参数，当前是第几页,min[1]")
    private Integer pageNum = 1;
    @ApiModelProperty("分页查询参数，每页显示数量,默认为10,rang[1,200]")
    private Integer pageSize = 10;
    /**
     * 需要剔除的话题列表
     */
    @ApiModelProperty(value = "排除的话题列表",hidden = true)
    private List<Long> excludeTopicIdList;
}

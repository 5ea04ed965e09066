/*
 * Adds a rank and a heat value to a forum post for hot lists. Lombok generates its accessors, and
 * its equals and hashCode compare only these two fields, ignoring inherited ones.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "热门帖子内容榜单数据实体")
@Data
@EqualsAndHashCode(callSuper = false)
public class HotForumPostVo extends ForumPostVo {

    @ApiModelProperty("排名")
    private Integer hotRank;

    @ApiModelProperty("热度值")
    private Integer hotNum;
}

/*
 * Bullet comments for a post, grouped as one type code plus the list of their content entries.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "帖子弹幕信息")
@Data
public class PostBarrageDTO {

    @ApiModelProperty("弹幕类型：0为热文弹幕，1为活动帖子弹幕")
    private Integer bulletType;

    /**
     * All entries share the single bulletType above.
     */
    @ApiModelProperty("弹幕内容列表")
    private List<PostBarrageContentDTO> contentList;
}

/*
 * Admin view of a grain post: the AdminForumPost fields plus total. Because of callSuper, equals
 * and hashCode also compare the superclass fields.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管理后台 发布或编辑的粮食帖子（帖子信息加粮食活动总数）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "粮食帖子")
public class AdminForumGrainPost extends AdminForumPost {

    @ApiModelProperty("每份粮食数量")
    private Integer total;
}

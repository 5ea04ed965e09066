package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
* 帖子修改板块参数实体
*/
@Data
@ApiModel(description ="帖子修改板块参数实体")
public class AdminForumUpdateParam {

    /**
     * 帖子id
     */
    @ApiModelProperty(value = "帖子id",required = true)
    private Long id;

    /**
     * 版块id 不传代表空板块
     */
    @ApiModelProperty(value = "版块id,不传代表空板块")
    private Long forumId;

}

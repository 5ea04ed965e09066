package com.zennerix.localnews.news.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
* 帖子修改话题参数实体
*/
@Data
@ApiModel(description ="帖子修改话题参数实体")
public class AdminTopicUpdateParam {

    /**
     * 帖子id
     */
    @ApiModelProperty(value = "帖子id",required = true)
    private Long id;

    /**
     * 话题id列表 不传代表空话题
     */
    @ApiModelProperty(value = "话题id列表,不传代表空话题")
    private List<Long> topicIdList;

}

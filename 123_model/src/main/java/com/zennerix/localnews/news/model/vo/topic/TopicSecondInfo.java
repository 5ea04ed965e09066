/*
 * Lombok @Data row that ties a secondary title to its topic through topicId, so one topic can have
 * several.
 */
package com.zennerix.localnews.news.model.vo.topic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A secondary title (二级分类) under a topic.
 */
@Data
@ApiModel(description = "话题二级分类信息")
public class TopicSecondInfo {

    @ApiModelProperty("二级分类ID")
    private Long id;

    @ApiModelProperty("所属话题ID")
    private Long topicId;

    @ApiModelProperty("二级分类标题")
    private String title;
}

/*
 * Carries the newest topic's ID and title as crumb-block extension data, with Lombok-generated
 * accessors, equality and toString.
 */
package com.zennerix.localnews.news.model.vo.topic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("话题广场面包块扩展数据")
@Data
public class TopicCrumbsExtData {

    @ApiModelProperty("最新话题id")
    private Long latestTopicId;

    @ApiModelProperty("最新话题标题")
    private String latestTopicTitle;

}

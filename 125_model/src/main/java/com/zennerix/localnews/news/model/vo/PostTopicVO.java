/*
 * A topic of a post: TopicVo's fields plus postId, so topics fetched for many posts can be grouped
 * by post. equals and hashCode include the TopicVo fields.
 */
package com.zennerix.localnews.news.model.vo;

import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A topic of a post: the topic's details (copied from its TopicVo) plus the post it belongs to.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "帖子所属话题")
public class PostTopicVO extends TopicVo {

    @ApiModelProperty("帖子ID")
    private Long postId;
}

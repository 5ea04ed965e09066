/*
 * Row linking a post to its topic and second-level topic, with plain Lombok accessors.
 */
package com.zennerix.localnews.news.model.dto;

import lombok.Data;

/**
 * A post-topic relation row (with the second-level topic).
 */
@Data
public class PostTopicDTO {

    private Long id;

    private Long postId;

    private Long topicId;

    private Long secondTopicId;
}

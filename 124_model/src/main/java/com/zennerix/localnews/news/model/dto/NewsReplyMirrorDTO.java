/*
 * Adds no fields to NewsReplyDetailDTO; a separate type lets the child list be typed apart from
 * first-level replies.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A child reply shown under its first-level reply.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "子评论")
public class NewsReplyMirrorDTO extends NewsReplyDetailDTO {

    private static final long serialVersionUID = 1L;
}

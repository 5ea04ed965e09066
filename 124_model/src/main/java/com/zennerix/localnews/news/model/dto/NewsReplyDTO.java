/*
 * Adds a child list to the reply fields inherited from NewsReplyDetailDTO; equals and hashCode
 * cover both the inherited fields and this list.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * A first-level reply as the client's reply list shows it, with its child replies.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "评论及其子评论")
public class NewsReplyDTO extends NewsReplyDetailDTO {

    /**
     * Declared again in this subclass, so its serialized form has its own fixed version.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("子评论列表")
    private List<NewsReplyMirrorDTO> list;
}

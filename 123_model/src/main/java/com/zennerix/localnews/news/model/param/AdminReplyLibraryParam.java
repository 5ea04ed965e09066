/*
 * Paged admin filter by category id and reply text, both nullable wrapper types; callSuper brings
 * the PageParam fields into equals and hashCode.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Reply library list query on top of the inherited paging fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "评论库参数")
public class AdminReplyLibraryParam extends PageParam {

    @ApiModelProperty("评论类别ID")
    private Long categoryId;

    @ApiModelProperty("评论内容")
    private String content;
}

/*
 * Paged admin filter by category name; callSuper makes equals and hashCode include the PageParam
 * fields, so two requests that differ only in page are unequal.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Reply library category list query on top of the inherited paging fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "评论库类别参数")
public class AdminReplyLibraryCategoryParam extends PageParam {

    @ApiModelProperty("类别名称")
    private String name;
}

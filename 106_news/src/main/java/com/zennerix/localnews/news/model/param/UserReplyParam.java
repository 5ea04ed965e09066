/*
 * Paged query for a user's own replies. PageParam supplies the paging, and equality includes those
 * inherited fields through callSuper.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 我的评论列表查询参数
 */
@ApiModel(description = "我的评论列表查询参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class UserReplyParam extends PageParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("区域编码")
    private String areaCode;
}

/*
 * Request to set the display order of one hot-share post, identified by post id.
 */
package com.zennerix.localnews.news.model.param.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 修改热文显示排序
 */
@ApiModel(description = "修改热文贴的显示排序")
@Data
public class ShareCashPostOrderParam {

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("显示排序")
    private Integer order;
}

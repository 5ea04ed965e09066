/*
 * News channel as the admin console lists and edits it: id, name and a Byte status that is null
 * when unset.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A news channel (新闻频道) as the admin console lists and edits it.
 */
@Data
@ApiModel(description = "新闻频道")
public class AdminNewsKind {

    @ApiModelProperty("频道id")
    private Long id;

    @ApiModelProperty("频道名称")
    private String name;

    @ApiModelProperty("状态")
    private Byte status;
}

/*
 * Query parameter for the message center list. It adds the requesting user's id and located area
 * code to BasicParam, and equals/hashCode also compare the inherited fields.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述：消息列表查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "消息中心查询参数")
public class MsgCenterParam extends BasicParam {
    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("用户定位地区编码")
    private String areaCode;
}

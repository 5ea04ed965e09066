/*
 * Message-center query parameters, documented for Swagger, that add the user id and located area
 * code on top of BasicParam.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "消息中心查询参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgCenterParam extends BasicParam {

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "用户定位地区编码")
    private String areaCode;
}

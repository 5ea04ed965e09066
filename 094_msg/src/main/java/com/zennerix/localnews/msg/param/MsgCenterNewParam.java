/*
 * Message-center query parameters: BasicParam plus the user id and the located area code.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Generated equals and hashCode here ignore BasicParam's fields.
 */
@Data
public class MsgCenterNewParam extends BasicParam {

    private static final long serialVersionUID = -7894411982734716324L;

    @ApiModelProperty(value = "用户ID")
    private Long userId;

    @ApiModelProperty(value = "用户定位地区编码")
    private String areaCode;
}

/*
 * Bundles red packet details with a flag for sending at once. Callers build instances through the
 * Lombok builder, which sets both fields.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Builder;
import lombok.Data;

/**
 * @Description 创建红包参数类
 */
@ApiModel(description = "创建红包参数")
@Data
@Builder
public class ImRedPacketCreateParam extends BasicParam {
    @ApiModelProperty(value = "红包信息")
    private ImRedPacketInfoParam redPacketInfoParam;

    @ApiModelProperty(value = "是否立即发送")
    private Boolean sentImmediately;
}

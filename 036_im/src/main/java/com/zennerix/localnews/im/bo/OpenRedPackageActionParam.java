/*
 * Carries what opening a red packet needs: the opening user, the packet's info, basic request
 * parameters and an area code. Lombok supplies its builder and its getters and setters.
 */
package com.zennerix.localnews.im.bo;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributePlanInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

/**
 * 打开红包
 */
@Data
@Builder
@ApiModel(description = "打开红包参数")
public class OpenRedPackageActionParam {

    @ApiModelProperty("打开红包的用户")
    private Long userId;

    @ApiModelProperty("红包信息")
    private ImRedPacketInfo redPacketInfo;

    @ApiModelProperty("基本请求参数")
    private BasicParam basicParam;

    @ApiModelProperty("基本请求参数 areaCode")
    private String areaCode;

    @ApiModelProperty(value = "红包信息", hidden = true)
    RedPacketDistributePlanInfo planInfo;
}

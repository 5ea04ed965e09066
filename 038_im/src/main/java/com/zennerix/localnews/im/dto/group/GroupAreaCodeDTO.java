/*
 * Lombok-built pair of a region name and code; group list items hold a list of these for their
 * regions.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@ApiModel("群聊地区信息")
public class GroupAreaCodeDTO {

    @ApiModelProperty("群组所属地区")
    private String areaName;

    @ApiModelProperty("群组所属地区编码")
    private String areaCode;

}

/*
 * Content of the new-user guide popup for one user: their id, avatar and nickname, the city name
 * and the customer-service avatar; Lombok writes the accessors.
 */
package com.zennerix.localnews.thirdparty.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "3.9.0版本新用户引导弹窗")
@Data
public class NewVersionNoviceUserGuideDTO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户头像")
    private String imgUrl;

    @ApiModelProperty("用户昵称")
    private String nickName;

    @ApiModelProperty("城市名称")
    private String areaName;

    @ApiModelProperty("客服头像")
    private String serverHeadImg;
}

/*
 * Input for a VIP information lookup, giving the target user, their area code and an optional
 * scene.
 */
package com.zennerix.localnews.market.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@ApiModel(description = "VIP信息查询")
public class VipQueryParam {
    
    @Setter
    @Getter
    @ApiModelProperty(value = "查询的目标用户ID", required = true)
    private Long userId;
    @Setter
    @Getter
    @ApiModelProperty(value = "用户所属地区", required = true)
    private String areaCode;
    @Setter
    @Getter
    @ApiModelProperty("请求场景，MAIN：VIP主页，OTHER：其他情况，不输入默认为其他。主页会返回额外的信息")
    private String scene;
}

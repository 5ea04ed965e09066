/*
 * Query input for VIP information; Lombok supplies the accessors, and the NotNull on userId is
 * enforced only when the caller runs bean validation on this object, for example as a validated
 * controller argument.
 */
package com.zennerix.localnews.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
@ApiModel(description = "VIP信息查询")
public class VipQueryParam {
    /**
     * Only userId is enforced by bean validation; areaCode is marked required in the API docs but
     * is not checked here.
     */
    @ApiModelProperty(value = "查询的目标用户ID", required = true)
    @NotNull
    private Long userId;
    @ApiModelProperty(value = "用户所属地区", required = true)
    private String areaCode;
    /**
     * Any value other than MAIN, including null, is treated as OTHER.
     */
    @ApiModelProperty(value = "请求场景，MAIN：VIP主页，OTHER：其他情况，不输入默认为其他。主页会返回额外的信息")
    private String scene;
}

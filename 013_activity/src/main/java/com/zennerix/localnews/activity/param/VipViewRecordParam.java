/*
 * Carries a user id plus two flag values for a VIP view-record query, as a getter-and-setter bean
 * whose fields are described in the Swagger docs.
 */
package com.zennerix.localnews.activity.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Vip查询是否查看记录
 */
@ApiModel(description = "vip查询参数")
public class VipViewRecordParam {

    @ApiModelProperty("用户id")
    private Long userId;

    /**
     * Byte rather than byte, so an unset flag here or below stays null instead of defaulting to 0.
     */
    @ApiModelProperty("是否确认")
    private Byte checked;

    @ApiModelProperty("是否显示")
    private Byte displayFlag;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Byte getChecked() {
        return checked;
    }

    public void setChecked(Byte checked) {
        this.checked = checked;
    }

    public Byte getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(Byte displayFlag) {
        this.displayFlag = displayFlag;
    }
}

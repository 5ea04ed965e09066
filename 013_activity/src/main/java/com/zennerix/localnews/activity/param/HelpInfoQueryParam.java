/*
 * Paged query request for help records that adds a helper-type filter to what it inherits from
 * PageParam.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description="助力相关分页查询参数")
public class HelpInfoQueryParam extends PageParam {
    /**
     * Helper type: 1 for an individual user, 2 for a team.
     */
    @ApiModelProperty("助力者类型：1个人用户 2团队")
    private Byte type;

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }
}

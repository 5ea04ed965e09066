/*
 * Holds paged query filters for helper records, adding helper id, name and type to the paging
 * fields inherited from PageParam. Each filter is a nullable wrapper, so a value left out of the
 * request arrives as null.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 助力相关查询参数
 */
@ApiModel(description = "助力相关分页查询参数")
public class HelpInfoQueryParam extends PageParam{

    @ApiModelProperty(value = "助力者id")
    private Long helperId;

    @ApiModelProperty(value = "助力者名称")
    private String helperName;

    /**
     * The Byte wrapper keeps an omitted type as null, which is different from an explicit 0
     * meaning all types.
     */
    @ApiModelProperty(value = "助力者类型：0全部 1个人用户 2团队")
    private Byte type;

    public Long getHelperId() {
        return helperId;
    }

    public void setHelperId(Long helperId) {
        this.helperId = helperId;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }
}

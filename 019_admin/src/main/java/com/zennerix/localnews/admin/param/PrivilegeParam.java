/*
 * Adds the target areas to the shared fields of BasePrivilegeBean, for creating or editing a
 * promotion.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.BasePrivilegeBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 优惠活动新增、编辑参数信息
 *
 */
@ApiModel(description = "优惠活动新增、编辑参数")
public class PrivilegeParam extends BasePrivilegeBean{

    /**
     * All area codes are held in one string, for example "A,B" for two areas, so callers must
     * split it on commas.
     */
    @ApiModelProperty(value = "活动投放区域,多个值使用英文逗号分隔")
    private String areaCodes;

    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }
}

/*
 * Query filter for the paged medal list, adding a medal name and id to the fields inherited from
 * PageParam.
 */
package com.zennerix.localnews.admin.param.medal;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description 勋章管理查询入参类
 */
@ApiModel("勋章管理查询入参")
@Data
public class MedalQueryParam extends PageParam {
    private static final long serialVersionUID = 3767372225725725697L;

    /**
     * Neither filter is validated, so either may be null.
     */
    @ApiModelProperty("勋章名称")
    private String medalName;
    /**
     * Held as a String, unlike the Long medalId in the save params, so converting between them
     * needs parsing.
     */
    @ApiModelProperty("勋章id")
    private String medalId;
}

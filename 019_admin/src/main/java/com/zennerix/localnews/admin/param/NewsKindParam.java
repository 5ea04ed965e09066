/*
 * Adds a channel name filter and two 0/1 flags to the fields inherited from PageParam, with Lombok
 * @Data generating the accessors.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "频道参数")
@Data
public class NewsKindParam extends PageParam {

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("是否默认关注，0：否，1：是")
    private Byte defaultKind;

    @ApiModelProperty("是否固定顺序，0：否，1：是")
    private Byte fix;
}

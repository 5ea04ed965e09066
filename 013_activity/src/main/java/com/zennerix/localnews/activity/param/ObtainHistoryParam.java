/*
 * Paged request listing recent claims of one red packet, with Lombok generating accessors and
 * equality from its own field.
 */
package com.zennerix.localnews.activity.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description="最近领取传参实体")
public class ObtainHistoryParam extends PageParam {

    @ApiModelProperty(value="当前红包id", required=true)
    private Long rpId;
}

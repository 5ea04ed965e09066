/*
 * Request body that sets or clears do-not-disturb for the group named by the fields inherited from
 * BaseGroupParam.
 */
package com.zennerix.localnews.im.param.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 群组免打扰
 */
@ApiModel(description = "群组免打扰参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class GroupMuteParam extends BaseGroupParam{

    /**
     * Defaults to true, so a request that omits this field turns do-not-disturb on.
     */
    @ApiModelProperty("免打扰状态，true：免打扰，false：解除免打扰")
    Boolean mute = true;

}

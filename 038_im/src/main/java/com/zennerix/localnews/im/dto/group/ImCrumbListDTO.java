/*
 * Adds a join-button flag to the group runtime fields it inherits; equality and hash code also
 * compare the inherited fields.
 */
package com.zennerix.localnews.im.dto.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @description: 群列表信息
 **/
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "群列表信息")
public class ImCrumbListDTO extends GroupRuntimeInfoDTO {

    @ApiModelProperty("进群按钮是否可见，如果不可见，则说明已经加入了群聊，直接跳转到对应的群聊")
    private Boolean joinButtonVisible;

}

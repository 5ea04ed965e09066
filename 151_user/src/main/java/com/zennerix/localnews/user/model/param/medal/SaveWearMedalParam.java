/*
 * Request body for saving which medals a user wears, carrying the user id and the list of chosen
 * medal ids.
 */
package com.zennerix.localnews.user.model.param.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("保存用户佩戴勋章入参")
public class SaveWearMedalParam {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户要佩戴的勋章id，最多只能传递两个")
    private List<Long> medalId;
}

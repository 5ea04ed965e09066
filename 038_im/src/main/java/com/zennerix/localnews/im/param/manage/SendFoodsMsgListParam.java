/*
 * Holds the filters for a paged list query of food-sending messages, with paging fields inherited
 * from PageParam.
 */
package com.zennerix.localnews.im.param.manage;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel("送粮消息列表请求参数")
@Data
@EqualsAndHashCode(callSuper = true)
public class SendFoodsMsgListParam extends PageParam {

    @ApiModelProperty("被赠送用户id")
    private Long beUserId;

    /**
     * Typed Integer, unlike the Long beUserId, so the value must fit in int range.
     */
    @ApiModelProperty("增粮人id")
    private Integer userId;

    @ApiModelProperty("增粮人昵称")
    private String userName;

    @ApiModelProperty("被赠送用户昵称")
    private String beUserName;

}

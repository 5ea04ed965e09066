/*
 * Paged filter for listing push-message records by title, status, target type, creator, time range
 * and area, plus the caller's id.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(description = "消息推送记录")
@Data
@EqualsAndHashCode(callSuper = true)
public class PushMessageParam extends PageParam {

    @ApiModelProperty("推送标题")
    private String title;

    /**
     * Status codes are 0 for awaiting confirmation, 1 for awaiting push and 2 for pushed.
     */
    @ApiModelProperty("推送状态（0:待确认、1:待推送、2：已推送）")
    private Byte status;

    @ApiModelProperty("推送目标：1、用户，2：区域")
    private Byte pushTarget;

    @ApiModelProperty("创建人（运营账号id）")
    private Long createUserid;

    /**
     * Times stay strings; nothing here parses or checks their format.
     */
    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("结束时间")
    private String endTime;

    @ApiModelProperty("选择区域")
    private String areaCode;

    @ApiModelProperty(value = "当前操作用户的ID", hidden = true)
    private Long currentUserId;
}

/*
 * Describes a push to be sent at startTime, the argument that PushMsgFeignService.timingPush
 * takes. messageId identifies the message, and Lombok generates the accessors.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@ApiModel(description = "推送消息参数构建")
@Data
public class PushMsgBuildParam extends BaseBean {

    @ApiModelProperty("推送消息ID")
    private Long messageId;

    @ApiModelProperty("消息推送时间")
    private Date startTime;

    @ApiModelProperty("推送消息内容")
    private PushMessage pushMessage;

}

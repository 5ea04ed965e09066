/*
 * Input for building a push: the push message id, the time of the push, and the PushMessage
 * payload to send.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(description = "推送消息参数构建")
@Data
public class PushMsgBuildParam extends BaseBean {

    /**
     * 推送消息id
     */
    @ApiModelProperty("推送消息ID")
    private Long messageId;

    /**
     * 推送时间
     */
    @ApiModelProperty("消息推送时间")
    private Date startTime;

    /**
     * 推送消息内容
     */
    @ApiModelProperty("推送消息内容")
    private PushMessage pushMessage;
}

/*
 * Carries the parameters for a push-message job: the message ID, when to send it, and the full
 * message payload from the MQ model.
 */
package com.zennerix.localnews.quartz.param;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @类名: PushMsgBuildParam
 * @说明: 推送信息任务构建参数
 **/

@Data
@ApiModel(description = "推送消息参数构建")
public class PushMsgBuildParam extends BaseBean {
    @ApiModelProperty("推送消息ID")
    private Long messageId;
    @ApiModelProperty("消息推送时间")
    private Date startTime;
    /**
     * The whole PushMessage DTO is embedded here, so the job has its content without another
     * lookup by messageId.
     */
    @ApiModelProperty("推送消息内容")
    private PushMessage pushMessage;
}

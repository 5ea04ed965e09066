/*
 * Carries the parameters for an invite-expiry job: a string job ID, the inviting and invited
 * users, and when the job runs. Lombok @Data generates its accessors.
 */
package com.zennerix.localnews.quartz.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @类名: InviteExpireTaskParam
 * @说明: 邀请任务参数构建
 **/

@Data
@ApiModel(description = "邀请任务参数构建")
public class InviteExpireTaskParam extends BaseBean {
    @ApiModelProperty("任务ID")
    private String jobId;
    /**
     * Both user IDs are boxed Long, so either one can be null until it is set.
     */
    @ApiModelProperty("邀请人")
    private Long inviteUserId;
    @ApiModelProperty("被邀请人")
    private Long invitedUserId;
    @ApiModelProperty("任务执行时间")
    private Date startTime;
}

/*
 * Scheduled callback that marks a temporary invite overdue. The task name is built from the
 * inviter and invited ids. When the task fires, the invite record for that pair is looked up and
 * saved with state OVERDUE_INVALID.
 */
package com.zennerix.localnews.user.timer;

import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.param.InviteExpireTaskParam;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Fires when a temporary invite (WeChat authorised, not yet registered) runs out: the invite
 * record becomes overdue. A registration before that removes the task by its name.
 */
@Component
public class InviteRelationshipTask extends AbstractTaskCallback<InviteExpireTaskParam> {

    private static final Logger log = LoggerFactory.getLogger(InviteRelationshipTask.class);

    /**
     * Both ids go into the name, so each inviter and invited pair has its own task. For example,
     * inviter 12 and user 34 give INVITE_RELATIONSHIP_12_34.
     */
    public static String generateTaskName(Long inviteUserId, Long userId) {
        return "INVITE_RELATIONSHIP_" + inviteUserId + "_" + userId;
    }

    @Override
    protected ReturnT<String> service(InviteExpireTaskParam param) {
        // The service is fetched from the Spring context when the task runs, not injected.
        InviteRecordService inviteRecordService = SpringContextHolder.getBean(InviteRecordService.class);
        InviteRecord record = inviteRecordService.getInviteRecordByInvitedUser(param.getInviteUserId(), param.getInvitedUserId());
        // A pair with no record is skipped, and the task reports success either way.
        if (record != null) {
            log.info("临时邀请关系过期，邀请记录：{}", record);
            // The state is stored by its enum name, and the current state is not checked first, so
            // it is overwritten whatever it holds.
            record.setInviteState(InviteRecordStateEnum.OVERDUE_INVALID.name());
            inviteRecordService.updateInviteRecord(record);
        }
        return ReturnT.SUCCESS;
    }
}

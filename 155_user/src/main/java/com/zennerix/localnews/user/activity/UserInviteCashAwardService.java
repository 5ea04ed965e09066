/*
 * Service contract for cash invite-activity awards: saving an award record from an invite
 * processing context, granting a recorded award by hand for an operator, granting the award after
 * an invited user posts, and reading one area's activity configuration by its area code.
 */
package com.zennerix.localnews.user.activity;

import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.model.dto.ActivityAreaConfigDTO;
import com.zennerix.localnews.user.model.param.InviteUserPostCashAwardParam;
import com.zennerix.newidea.component.vo.Message;

public interface UserInviteCashAwardService {

    /**
     * 保存现金类邀请活动奖励记录
     * @param context 上下文
     * @return
     */
    Message saveInviteAwardRecord(InviteProcessorContext context);

    /**
     * 后台手动发放现金类奖励
     * @param awardRecordId
     */
    void grantInviteAwardWithManual(Long operatorId, Long awardRecordId);

    /**
     * 邀请用户发帖后，现金类邀请奖励发放任务
     * @param user
     */
    void grantPostAward(InviteUserPostCashAwardParam user);

    /**
     * 根据区域code获取活动信息
     * @return 返回区域活动配置信息
     */
    ActivityAreaConfigDTO getActivityAreaConfig(String areaCode);
}

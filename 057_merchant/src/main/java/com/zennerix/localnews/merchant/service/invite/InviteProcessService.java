package com.zennerix.localnews.merchant.service.invite;

import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;

public interface InviteProcessService {
    /**
     * Picks the processor by the entity's type, falling back to the default processor when the
     * type has no registered processor.
     */
    String getFinalInviteTitle(UserInviteHistoryEntity component);

    String getLevelTwoFinalInviteTitle(Long createUserId, UserInviteHistoryEntity component);

    /**
     * get final info
     *
     * @param component
     * @return final show info
     */
    String getInviteTitle(UserInviteHistoryEntity component);

}

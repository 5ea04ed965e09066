/*
 * Contract for one invite-type handler: it reports the InviteTypeEnum it serves, which the manager
 * uses as its lookup key, and builds display titles from a history record or from a context.
 */
package com.zennerix.localnews.merchant.service.invite;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.merchant.entity.UserInviteHistoryEntity;

/**
 * @Description: 邀请类型处理接口
 */
public interface InviteTypeProcessor {
    /**
     * 未知分享信息
     *
     */
    static final String default_info = "其他分享";


    InviteTypeEnum support();


    String decorateTitle(UserInviteHistoryEntity component);

    /**
     * 邀请类型关联名称
     *
     * @param context
     * @return 关联名称
     */
    String obtainTitle(InviteProcessorContext context);
}

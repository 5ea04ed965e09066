package com.zennerix.localnews.user.invite;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;
import com.zennerix.newidea.component.vo.Message;

/**
 * Description: 邀请类型业务处理器
 *
 */
public interface InviteTypeProcessor {

    /**
     * 获取支持的邀请类型
     *
     * @return 邀请类型枚举对象
     */
    InviteTypeEnum support();

    /**
     * 进行标题装饰
     *
     * @param invitedUser 被邀请人
     * @return 装饰后标题
     */
    String decorateTitle(UserInviteHistoryBean invitedUser);

    /**
     * 邀请处理后置操作
     *
     * @param context 邀请处理上下文
     * @return 后置操作执行结果
     */
    Message afterInvited(InviteProcessorContext context);

    /**
     * 获取邀请文案
     *
     * @param context 邀请处理上下文
     * @return 邀请文案
     */
    String obtainTitle(InviteProcessorContext context);

}

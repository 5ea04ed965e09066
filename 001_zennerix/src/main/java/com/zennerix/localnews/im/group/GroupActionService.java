package com.zennerix.localnews.im.group;

import com.zennerix.localnews.im.enums.GroupActionEnum;
import com.zennerix.newidea.component.bo.Message;

/**
 * Handles member blacklisting and the action log for group operations.
 */
public interface GroupActionService {

    /**
     * 设置群成员黑名单
     * @param groupId 群id
     * @param userId 用户id
     * @return 消息结果.
     */
    Message setGroupMemberBlack(Long groupId,Long userId);

    /**
     * 保存群组操作记录
     * @param actionEnum 操作类型
     * @param groupId 群组id
     * @param userId 用户id
     * @param operatorId 操作人id
     */
    void saveHistory(GroupActionEnum actionEnum,Long groupId,Long userId,Long operatorId);
}

package com.zennerix.localnews.im.group;

/**
 *
 * @description: 群黑名单
 */
public interface GroupBlackService {

    /**
     * 判断用户是否为群内黑名单用户
     * @param groupId 群id
     * @param userId 用户id
     * @return 是否
     */
    Boolean isBlackUserInGroup(Long groupId,Long userId);

}

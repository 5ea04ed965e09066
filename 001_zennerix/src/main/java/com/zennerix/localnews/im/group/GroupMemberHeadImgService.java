package com.zennerix.localnews.im.group;

/**
 * @description: 群成员头像服务
 */
public interface GroupMemberHeadImgService {

    /**
     * 群头像拼接
     *
     * @param groupId
     */
    void groupHeadImgSplicing(Long groupId);
}

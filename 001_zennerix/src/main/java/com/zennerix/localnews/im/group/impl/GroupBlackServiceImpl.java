/*
 * Answers whether a user is on a group's blacklist by asking ImGroupBlackMapper for a count.
 */
package com.zennerix.localnews.im.group.impl;

import com.zennerix.localnews.im.domain.group.ImGroupBlackMapper;
import com.zennerix.localnews.im.group.GroupBlackService;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 群组黑名单服务
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class GroupBlackServiceImpl implements GroupBlackService {

    private final ImGroupBlackMapper imGroupBlackMapper;

    /**
     * 判断当前用户是否在群组黑名单中
     *
     * @param groupId 群聊ID
     * @param userId  用户ID
     * @return java.lang.Boolean
     */
    @Override
    public Boolean isBlackUserInGroup(Long groupId, Long userId) {
        // Any count above zero means the user is blacklisted in that group; zero means they are
        // not.
        return imGroupBlackMapper.isBlackUserInGroup(groupId, userId) > 0;
    }

}

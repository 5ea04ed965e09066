/*
 * Keeps follow records between two users: addFuns writes or refreshes the follow type, setFuns
 * only changes it, removeFuns deletes the record, and getUserFuns reads the records of many users
 * in one query.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserFunsService;
import com.zennerix.localnews.user.domain.UserFunsMapper;
import com.zennerix.localnews.user.vo.UserFuns;
import com.zennerix.newidea.component.service.BaseService;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * UserFunsService has no implementation in the code this build was made from. The fans of a user are kept in
 * user_funs: user_id is the followed user, funs_user_id the fan, type the follow status.
 */
@Service("userModuleUserFunsServiceImpl")
public class UserFunsServiceImpl extends BaseService implements UserFunsService {

    @Resource
    private UserFunsMapper userFunsMapper;

    @Override
    public void addFuns(Long userId, Long followedUser, byte type) {
        // An update that touches no row means no record exists yet, so a new one is inserted with
        // an id from nextId; an existing record only has its type replaced.
        if (userFunsMapper.updateFunsType(userId, followedUser, type) == 0) {
            userFunsMapper.insertFuns(nextId(), userId, followedUser, type);
        }
    }

    @Override
    public void removeFuns(Long userId, Long followedUser) {
        userFunsMapper.deleteFuns(userId, followedUser);
    }

    @Override
    public void setFuns(Long userId, Long followedUser, byte type) {
        // Unlike addFuns, nothing is inserted when no record matches.
        userFunsMapper.updateFunsType(userId, followedUser, type);
    }

    @Override
    public List<UserFuns> getUserFuns(List<Long> userIds) {
        // A null or empty list returns an empty immutable list without querying.
        if (CollectionUtils.isEmpty(userIds)) {
            return Collections.emptyList();
        }
        return userFunsMapper.selectFunsByUserIds(userIds);
    }
}

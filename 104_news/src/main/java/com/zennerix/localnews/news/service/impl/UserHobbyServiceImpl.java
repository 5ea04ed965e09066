/*
 * Replaces a user's hobby list as one batch. All stored hobbies for the user are deleted, then the
 * given ones are inserted with userId set and sortNo numbered from 1 in list order.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.domain.UserHobbyMapper;
import com.zennerix.localnews.news.service.UserHobbyService;
import com.zennerix.localnews.user.vo.UserHobby;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("userHobbyService")
public class UserHobbyServiceImpl implements UserHobbyService {
    @Resource
    private UserHobbyMapper userHobbyMapper;

    @Override
    public Json batchAdd(long userId, List<UserHobby> hobbies) {
        // A null or empty list leaves stored hobbies untouched, yet the call still reports
        // success.
        if (hobbies != null && hobbies.size() > 0) {
            userHobbyMapper.deleteByUserId(userId);
            int i = 1;
            for (UserHobby hobby : hobbies) {
                hobby.setUserId(userId);
                hobby.setSortNo(i);
                i++;
            }
            userHobbyMapper.batchAdd(hobbies);
        }
        return ResultUtil.genSuccessMsg();
    }
}

/*
 * Lists user account grant flow records by passing the query parameter straight to its mapper,
 * which arrives through constructor injection.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.domain.UserAccountGrantFlowMapper;
import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;
import com.zennerix.localnews.admin.service.activity.UserAccountGrantFlowService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class UserAccountGrantFlowServiceImpl implements UserAccountGrantFlowService {

    private UserAccountGrantFlowMapper userAccountGrantFlowMapper;

    @Override
    public List<UserAccountGrantFlow> listFlower(UserAccountGrantFlowParam pageParam) {
        return userAccountGrantFlowMapper.getUserGrantFlowList(pageParam);
    }

    /**
     * This is the only constructor, so Spring supplies the mapper here.
     */
    public UserAccountGrantFlowServiceImpl(UserAccountGrantFlowMapper userAccountGrantFlowMapper) {
        this.userAccountGrantFlowMapper = userAccountGrantFlowMapper;
    }
}

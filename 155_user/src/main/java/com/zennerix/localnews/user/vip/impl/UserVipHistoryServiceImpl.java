/*
 * Stores VIP history records: insert hands the record to the mapper's insertSelective and returns
 * its int result unchanged, with no checks or changes of its own.
 */
package com.zennerix.localnews.user.vip.impl;

import com.zennerix.localnews.user.domain.UserVipHistoryMapper;
import com.zennerix.localnews.user.vip.UserVipHistoryService;
import com.zennerix.localnews.user.vo.UserVipHistory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户vip历史服务实现
 **/
@Service
public class UserVipHistoryServiceImpl implements UserVipHistoryService {

    @Autowired
    private UserVipHistoryMapper userVipHistoryMapper;

    @Override
    public int insert(UserVipHistory userVipHistory) {
        return userVipHistoryMapper.insertSelective(userVipHistory);
    }

}

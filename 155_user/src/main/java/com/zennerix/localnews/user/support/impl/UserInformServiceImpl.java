/*
 * Stores a user's report by inserting its param as a row, and answers whether the insert took.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.domain.UserInformMapper;
import com.zennerix.localnews.user.param.UserInformParam;
import com.zennerix.localnews.user.support.UserInformService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInformService has no implementation in the code this build was made from. A report is stored in
 * table user_inform for the management.
 */
@Service("userModuleUserInformServiceImpl")
public class UserInformServiceImpl implements UserInformService {

    @Resource
    private UserInformMapper userInformMapper;

    @Override
    public Boolean userInformService(UserInformParam userInformParam) {
        // Returns true only when the mapper reports at least one inserted row. The param is not
        // checked here, so missing fields reach the insert unchanged.
        return userInformMapper.insert(userInformParam) > 0;
    }
}

/*
 * Spring service that finds a UserAuth by an auth string, delegating to the mapper with a fixed
 * byte 3 as its first argument, so callers cannot choose that value.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.domain.UserAuthMapper;
import com.zennerix.localnews.user.service.UserAuthSupplyService;
import com.zennerix.localnews.user.vo.UserAuth;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAuthSupplyServiceImpl implements UserAuthSupplyService {

    private UserAuthMapper userAuthMapper;

    @Autowired
    public UserAuthSupplyServiceImpl(UserAuthMapper userAuthMapper) {
        this.userAuthMapper = userAuthMapper;
    }

    @Override
    public UserAuth selectByUserAuth(String userAuth) {
        return userAuthMapper.selectByUserAuth((byte) 3, userAuth);
    }
}

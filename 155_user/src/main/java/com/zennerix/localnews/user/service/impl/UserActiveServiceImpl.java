/*
 * Spring service that records when a user was active by wrapping the id and time in a UserActive
 * and passing it to the mapper's upsert, returning the mapper's int result unchanged.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.domain.UserActiveMapper;
import com.zennerix.localnews.user.service.UserActiveService;
import com.zennerix.localnews.user.vo.UserActive;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserActiveServiceImpl implements UserActiveService {

    private UserActiveMapper userActiveMapper;

    /**
     * Constructor injection sets the mapper once, when the bean is created.
     */
    @Autowired
    public UserActiveServiceImpl(UserActiveMapper userActiveMapper) {
        this.userActiveMapper = userActiveMapper;
    }

    @Override
    public int upsert(Long userId, Date activeTime) {
        return userActiveMapper.upsert(new UserActive(userId, activeTime));
    }
}

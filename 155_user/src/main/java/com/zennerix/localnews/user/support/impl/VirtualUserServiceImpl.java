/*
 * Picks virtual users through VirtualUserMapper and turns the chosen ids into user info with the
 * user service's batch lookup. The random choice and the type and area filters run inside the
 * mapper queries.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.dto.UserEntertranningDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.support.VirtualUserService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * VirtualUserService has no implementation in the code this build was made from. Random virtual users (table
 * virtual_user), all or of some types and area, are read with their cached user data, and a user's virtual type;
 * listEntertaining, which nothing calls, fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleVirtualUserServiceImpl")
public class VirtualUserServiceImpl implements VirtualUserService {

    @Resource
    private VirtualUserMapper virtualUserMapper;

    @Resource
    private UserService userService;

    @Override
    public List<UserInfoDTO> listVirtualUser(Integer num) {
        // num goes to the mapper as it is. How many users come back depends on the mapper's random
        // list and on how many of those ids getBatchUserInfo resolves.
        return userService.getBatchUserInfo(virtualUserMapper.getRandomVirtualUserIdList(num));
    }

    @Override
    public List<UserInfoDTO> listVirtualUserNew(Integer num, List<Integer> virtualUserTypes, String location) {
        // Follows the same path, with the type list and area passed to the mapper unchanged.
        return userService.getBatchUserInfo(virtualUserMapper.getRandomVirtualUserIdListByType(num, virtualUserTypes, location));
    }

    @Override
    public List<UserEntertranningDTO> listEntertaining(Integer lastId) {
        throw new UnsupportedOperationException("VirtualUserService.listEntertaining is not implemented in this build");
    }

    @Override
    public Byte getVirtualUserType(Long userId) {
        // Read straight from the mapper, bypassing the user cache.
        return virtualUserMapper.getVirtualUserType(userId);
    }
}

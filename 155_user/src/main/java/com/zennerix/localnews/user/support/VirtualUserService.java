package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.dto.UserEntertranningDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;

import java.util.List;

/**
 * Virtual user listings: the first argument of the two lists is how many random virtual users to give.
 */
public interface VirtualUserService {
    List<UserInfoDTO> listVirtualUser(Integer type);

    List<UserInfoDTO> listVirtualUserNew(Integer lastId, List<Integer> virtualUserTypes, String location);

    List<UserEntertranningDTO> listEntertaining(Integer lastId);

    Byte getVirtualUserType(Long userId);
}

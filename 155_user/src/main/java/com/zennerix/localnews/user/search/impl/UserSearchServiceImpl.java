/*
 * Builds a user's follow list. The followed ids come from the follow mapper, and each id is
 * resolved through the user cache and filtered by the nickname keyword. Each match becomes a row
 * of id, nickname and head image, in the mapper's order.
 */
package com.zennerix.localnews.user.search.impl;

import com.zennerix.localnews.user.domain.UserFollowMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.param.FollowListParam;
import com.zennerix.localnews.user.model.vo.FollowUserListVO;
import com.zennerix.localnews.user.search.UserSearchService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Searches the users the current user follows by nickname (for @-mentions); no keyword lists them all.
 */
@Service("userModuleUserSearchServiceImpl")
public class UserSearchServiceImpl implements UserSearchService {

    @Resource
    private UserFollowMapper userFollowMapper;

    @Resource
    private UserService userService;

    @Override
    public List<FollowUserListVO> followList(FollowListParam param) {
        List<FollowUserListVO> result = new ArrayList<>();
        // There is one cache read per followed user, and the list is not paged, so the cost grows
        // with the follow count.
        for (Long followedUserId : userFollowMapper.getFollowedUserIdList(param.getUserId())) {
            UserInfoDTO user = userService.getUserCache(followedUserId);
            // Users missing from the cache are dropped. A non-blank keyword keeps only nicknames
            // that contain it, case-sensitively, and a null nickname never matches. For example,
            // keyword "Li" keeps "Lily" but not "lily".
            if (user == null || (StringUtils.isNotBlank(param.getKeyword())
                    && !StringUtils.contains(user.getNickname(), param.getKeyword()))) {
                continue;
            }
            FollowUserListVO vo = new FollowUserListVO();
            vo.setUserId(user.getId());
            vo.setNickname(user.getNickname());
            vo.setHeadImg(user.getHeadImg());
            result.add(vo);
        }
        return result;
    }
}

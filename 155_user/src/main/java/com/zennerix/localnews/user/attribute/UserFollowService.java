package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.param.RecommendFollowUsersParam;
import com.zennerix.localnews.user.param.UserFollowParam;
import com.zennerix.localnews.user.vo.RecommendFollowUsersVo;
import com.zennerix.localnews.user.vo.UserFollow;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 用户关注
 */
public interface UserFollowService {
    /**
     * 是否关注
     *
     * @return
     */
    Boolean isFollowed(Long userId, Long followedUser);

    /**
     * 是否关注
     */
    List<Long> isFolloweds(Long userId, List<Long> followedUserIds);

    /**
     * 是否提示旧不感兴趣
     */
    Boolean hasFollowMsg(Long userId, Long followedId);

    /**
     * 关注和取消关注
     *
     * @param userId         用户ID
     * @param followedUserId 被关注的用户Id
     * @param followState    关注状态
     */
    Boolean follow(Long userId, Long followedUserId, Byte followState);

    /**
     * 查询可能感兴趣的用户信息
     *
     * @param userId 用户ID
     * @param areaCode 地区码
     */
    List<UserFollow> mayInterested(Long userId, String areaCode);

    /**
     * 查询用户关注的用户
     *
     * @param userFollowParam
     * @return
     */
    PageWarper<UserFollow> followList(UserFollowParam userFollowParam);

    /**
     * 查询用户粉丝
     *
     * @param userFollowParam
     * @return
     */
    PageWarper<UserFollow> queryFunsByPage(UserFollowParam userFollowParam);

    /**
     * 虚拟关注
     */
    void virtualFollow(Long userId,Integer followNum);

    /**
     * 获取用户关注id列表
     */
    List<Long> followUserIdList(Long userId);

    /**
     * 获取推荐明星列表
     *
     * @param recommendFollowUsersParam
     * @return
     */
    PageWarper<RecommendFollowUsersVo> getRecommendFollowUsers(RecommendFollowUsersParam recommendFollowUsersParam);
}

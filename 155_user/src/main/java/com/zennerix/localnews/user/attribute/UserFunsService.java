package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.vo.UserFuns;

import java.util.List;

/**
 * 粉丝
 */
public interface UserFunsService {

    /**
     * 根据某个用户 被关注的用户id 增加一条粉丝记录 type 类型：1:阅读点赞，2:收集点赞，4:评论点赞，8:评论回复点赞
     *
     * @param userId       关注的用户id
     * @param followedUser 被关注的用户id
     */
    void addFuns(Long userId, Long followedUser, byte type);

    /**
     * 根据用户id和被关注的用户id删除一条粉丝记录
     *
     * @param userId       用户id
     * @param followedUser 被关注的用户id
     */
    void removeFuns(Long userId, Long followedUser);

    /**
     * 设置粉丝，并不是新增粉丝用户，而是直接设置用户的某个粉丝类型，
     *
     * @param userId       用户id
     * @param followedUser 被关注的用户id
     */
    void setFuns(Long userId, Long followedUser, byte type);

    /**
     * 根据用户id集合批量查询用户粉丝信息集合
     *
     * @param userIds
     * @return
     */
    List<UserFuns> getUserFuns(List<Long> userIds);

}

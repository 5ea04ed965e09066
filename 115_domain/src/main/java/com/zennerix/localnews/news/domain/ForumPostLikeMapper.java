/*
 * MyBatis mapper over post likes stored as ForumPostLike. It inserts, updates and deletes single
 * likes, finds them by user and post, and maintains display data such as hidden likes and each
 * user's nickname and head image. Single-argument methods bind their value directly, and the
 * multi-argument ones name each value with @Param.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.action.ForumPostLike;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostLikeMapper {

    int insertSelective(ForumPostLike record);

    int updateByPrimaryKeySelective(ForumPostLike record);

    int deleteById(Long id);

    ForumPostLike selectByUserIdAndPostId(@Param("userId") Long userId,
                                          @Param("postId") Long postId);

    List<ForumPostLike> selectByPostIdAndOrderByAddtime(Long postId);

    List<ForumPostLike> selectPostById(Long postId);

    /**
     * 去除被折叠用户的点赞
     * @param time
     * @return
     */
    int updateNotShowPostLike(Date time);

    /**
     * 查找最近一次点赞中用户信息是默认的数据
     * @return
     */
    List<Long> selectNotExitsUserInfo();

    /**
     * 根据userId修改点赞表中的用户名称和头像地址
     * @param record
     * @return
     */
    int updateUserInfoByUserId(ForumPostLike record);

    /**
     * 根据帖子Id获取未展示的用户点赞
     * @param postId
     * @return
     */
    List<Long> selectNotShowPostLike(Long postId);

    /**
     * 第一次展示后，去掉隐藏UI
     * @param postId
     * @return
     */
    int setPostLikeShow(@Param("postId") Long postId);

    int updateNickNameAndHeadImgByUserId(@Param("userId") Long userId, @Param("nickName") String nickName, @Param("headImg") String headImg);

    /**
     * The result is a boxed Integer, so it can be null when the query finds no row.
     */
    Integer getUserPostLike(@Param("postId") Long postId, @Param("userId") Long userId);

    List<Long> listUserPostLike(@Param("userId") Long userId);
}

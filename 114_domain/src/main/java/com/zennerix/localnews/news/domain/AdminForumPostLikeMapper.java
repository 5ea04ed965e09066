/*
 * Declares MyBatis statements for admin-side post like records, looked up by id, by user and post,
 * or per post.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminForumPostLike;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminForumPostLikeMapper {

    int insertSelective(AdminForumPostLike adminForumPostLike);

    AdminForumPostLike selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdminForumPostLike adminForumPostLike);

    AdminForumPostLike selectByUserIdAndPostId(@Param("userId") Long userId, @Param("postId") Long postId);

    /**
     * The return type is primitive int, so the statement must yield a value; MyBatis cannot map a
     * null result into int.
     */
    int selectByPostIdAndIsVest(Long postId);

    List<Long> selectVirtualUserIdByPostId(Long postId);

}

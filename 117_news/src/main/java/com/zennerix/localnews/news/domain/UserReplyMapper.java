/*
 * Binds a user's own reply records to MyBatis: inserts, a paged list of the user's replies,
 * interaction count and status updates, deletes keyed by id and userId, copies of user info, and a
 * like total per user.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.UserReplyParam;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.UserReply;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserReplyMapper {
    int insertSelective(UserReply record);

    List<MyReplysVO> selectMyReplys(UserReplyParam param);

    int updateinteractiveCountById(UserReply reply);

    int deleteByPrimaryKey(@Param("id") Long id, @Param("userId") Long userId, @Param("isUserDelete") Byte isUserDelete);

    int updateStatus(@Param("userId") Long userId, @Param("id") Long id);

    UserReply selectByPrimaryKey(@Param("id") Long id, @Param("userId") Long userId);

    int updateUserInfo(UserReply record);

    int updateParentUserInfo(UserReply record);

    /**
     * Returns null when the statement yields no value.
     */
    Integer selectReplyLikeNumByUserId(Long userId);
}

/*
 * Declares MyBatis CRUD statements for post records, plus lookups that tie a post to the users who
 * have records for it.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.ForumPostRecord;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ForumPostRecord record);

    int insertSelective(ForumPostRecord record);

    ForumPostRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ForumPostRecord record);

    int updateByPrimaryKey(ForumPostRecord record);

    /**
     * Because the return is a single object, the post id, user id and getGold Byte must together
     * match at most one row, or MyBatis throws.
     */
    ForumPostRecord selectByIds(@Param("postId") Long postId, @Param("userId") Long userId,@Param("getGold") Byte getGold);

    /**
     * The argument is named userId in Java, but it is bound as postId.
     */
    List<Long> selectUserIdsByPostId(@Param("postId") Long userId);
}

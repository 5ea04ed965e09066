/*
 * Binds forum-post record rows to MyBatis: reads, inserts, updates and deletes by Long id, and a
 * lookup by post, user and getGold.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.ForumPostRecord;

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
     * Returns null on no match; MyBatis throws if several rows match.
     */
    ForumPostRecord selectByIds(@Param("postId")Long postId,@Param("userId") Long userId,@Param("getGold") Byte getGold);
}

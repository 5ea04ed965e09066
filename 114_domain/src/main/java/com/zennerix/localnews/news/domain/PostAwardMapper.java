/*
 * Declares MyBatis statements to insert, read, delete and check for post award records.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.PostAwardBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PostAwardMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PostAwardBean record);

    PostAwardBean selectByPrimaryKey(Long postId);

    /**
     * The primitive int return means the SQL must yield a value; a null result cannot be mapped
     * into int.
     */
    int existsPostId(Long postId);
}

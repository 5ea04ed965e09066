/*
 * MyBatis mapper that lists the comments of one forum post.
 */
package com.zennerix.localnews.sync.second.dao;

import com.zennerix.localnews.sync.vo.spider.SpiderForumPostComment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderForumPostCommentMapper {
    /**
     * The mapped statement id must match this capitalized method name exactly.
     */
    List<SpiderForumPostComment> ListByPostId(@Param("postId") Long postId);
}

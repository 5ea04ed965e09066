/*
 * Deletes one post's tag rows, binding the post id as postId. AdminForumPostMapper declares a
 * method with the same name in its own namespace.
 */
package com.zennerix.localnews.news.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostTagMapper {

    int deletePostTag(@Param("postId") Long id);
}

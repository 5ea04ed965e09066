/*
 * Declares the MyBatis statements the admin side runs against forum posts, their tags, editor
 * messages and approval history. @Mapper has MyBatis build the implementation at runtime. Each
 * method name is the statement id in the matching SQL mapping, and each @Param name is how that
 * SQL refers to an argument.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.PostTag;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminForumPostMapper {

    List<AdminBaseForumPost> getList(AdminForumPostParam forumPostParam);

    AdminForumPost selectByPrimaryKey(@Param("id") Long id);

    int insertSelective(AdminForumPost forumPost);

    int updateByIdPartSelective(AdminForumPost forumPost);

    int updateRecommendById(AdminForumPost forumPost);

    int savePostTag(PostTag t);

    int deletePostTag(@Param("postId") Long id);

    int updateComment(@Param("id") Long id, @Param("comments") int comments);

    int updateEditMessageById(AdminEditorMessageParam forumPost);

    int deleteEditMessageById(Long id);

    /**
     * The return type is primitive int, so the SQL must always produce a value; MyBatis throws
     * instead of putting null into an int.
     */
    int countApproveHistory(@Param("postId") Long postId);

    int updateForumContentByForumId(@Param("forumId") Long forumId, @Param("content") String content);

    /**
     * The Java parameter is forumIdList, but it is bound as postIdList, so the SQL must use
     * postIdList.
     */
    int updateForumContentByIdList(@Param("postIdList") List<Long> forumIdList, @Param("content") String content);
}

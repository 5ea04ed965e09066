/*
 * Binds admin post handling to MyBatis: paged post lists, reads and partial updates, approval
 * history kept per post, tags, comment counts, editor message fields, and bulk content rewrites by
 * forum or by a list of post ids.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;
import com.zennerix.localnews.news.model.vo.AdminBaseForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPost;
import com.zennerix.localnews.news.model.vo.AdminForumPostApproveHistory;
import com.zennerix.localnews.sync.vo.local.PostTag;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminForumPostMapper {
    List<AdminBaseForumPost> getList(AdminForumPostParam param);

    AdminForumPost selectByPrimaryKey(@Param("id") Long id);

    int insertSelective(AdminForumPost record);

    int updateByIdPartSelective(AdminForumPost record);

    int updateRecommendById(AdminForumPost record);

    /**
     * Writes one approval history row; id and postId are separate values, and the creation time
     * and creator are supplied by the caller.
     */
    int addApproveHistory(@Param("id") Long id,
                          @Param("postId") Long postId,
                          @Param("status") Byte status,
                          @Param("comment") String comment,
                          @Param("createTime")Date createTime,
                          @Param("creator")Long creator);

    List<AdminForumPostApproveHistory> getApproveHistoryList(@Param("id") Long id, @Param("action")Integer action);

    int savePostTag(PostTag postTag);

    int deletePostTag(@Param("postId") Long postId);

    int updateComment(@Param("id") Long id, @Param("comments") int comments);

    int updateEditMessageById(AdminEditorMessageParam param);

    int deleteEditMessageById(Long id);

    /**
     * Primitive int: a null result makes MyBatis throw rather than return 0.
     */
    int countApproveHistory(@Param("postId") Long postId);

    int updateForumContentByForumId(@Param("forumId") Long forumId, @Param("content") String content);

    /**
     * Takes one content string for a whole list of post ids, where updateForumContentByForumId
     * selects posts by forum.
     */
    int updateForumContentByIdList(@Param("postIdList") List<Long> postIdList, @Param("content") String content);
}

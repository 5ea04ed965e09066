/*
 * Binds admin reply handling to MyBatis: paged reply queries, counts, reads by root id, status and
 * interaction updates, and user ids found in replies; each single-reply call keys on both the
 * reply id and the news id.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminNewsReplyMapper {

    int insertSelective(AdminNewsReply record);

    List<AdminNewsReply> queryByPageSize(AdminNewsReplyParam param);

    int count(@Param("newsId") Long newsId);

    /**
     * Returns void, so the caller cannot learn how many rows were removed.
     */
    void deleteByPrimaryKey(@Param("id") Long id, @Param("newsId") Long newsId);

    AdminNewsReply selectByPrimaryKey(@Param("id") Long id, @Param("newsId") Long newsId);

    List<AdminNewsReply> selectByRootId(@Param("rootId") Long rootId, @Param("newsId") Long newsId);

    List<AdminNewsReply> selectPostReplyByNewsIdOrderByAddTime(Long newsId);

    int updateVestInteractById(@Param("id") Long id, @Param("newsId") Long newsId);

    /**
     * 获取评论和回复中的用户id
     * @param newsId 新闻id
     * @return 用户
     */
    List<Long> selectUserFromReply(@Param("newsId") Long newsId);

    int updateStatus(@Param("id") Long id, @Param("newsId") Long newsId, @Param("status") Byte status);
}

/*
 * Declares MyBatis statements to list, read, insert and update admin forum records, plus a
 * separate update driven by an AdminForumUpdateParam.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminForumParam;
import com.zennerix.localnews.news.model.param.AdminForumUpdateParam;
import com.zennerix.localnews.news.model.vo.AdminForum;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminForumMapper {

    List<AdminForum> getList(AdminForumParam forumParam);

    AdminForum selectByPrimaryKey(@Param("id") Long id);

    int insert(AdminForum forum);

    int updateByPrimaryKeySelective(AdminForum forum);

    int updatePostForum(AdminForumUpdateParam forumUpdateParam);
}

/*
 * Declares MyBatis CRUD and paged listing statements for admin editor messages.
 * updateEditMessageById and deleteEditMessageById share their signatures with
 * AdminForumPostMapper. Each interface still binds to SQL in its own namespace, so editing one
 * statement leaves the other unchanged.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminEditorMessageParam;
import com.zennerix.localnews.news.model.vo.AdminBasicEditorMessage;
import com.zennerix.localnews.news.model.vo.AdminEditorMessage;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminEditorMessageMapper {

    AdminEditorMessage selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);

    int insert(AdminEditorMessage record);

    int insertSelective(AdminEditorMessage record);

    int updateByPrimaryKeySelective(AdminEditorMessage record);

    int updateByPrimaryKey(AdminEditorMessage record);

    List<AdminBasicEditorMessage> getList(PageParam pageParam);

    int updateEditMessageById(AdminEditorMessageParam forumPost);

    int deleteEditMessageById(Long id);
}

/*
 * Binds editor-message persistence to MyBatis statements: reads, writes and deletes of one
 * AdminEditorMessage by its Long id, and a paged list that yields the smaller
 * AdminBasicEditorMessage type instead of the full record.
 */
package com.zennerix.localnews.news.domain;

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

    List<AdminBasicEditorMessage> getList(PageParam param);
}

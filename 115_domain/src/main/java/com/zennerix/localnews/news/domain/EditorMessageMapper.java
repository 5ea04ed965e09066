/*
 * MyBatis mapper for editor push messages, with single-row operations by Long id on
 * EditorMessageEntity and a PageParam-driven list that returns the lighter BasicEditorMessage
 * view.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.BasicEditorMessage;
import com.zennerix.localnews.news.model.vo.message.EditorMessageEntity;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 编辑推送消息
 */
@Mapper
public interface EditorMessageMapper {

    EditorMessageEntity selectByPrimaryKey(Long id);

    /**
     * Write methods return an int, which MyBatis fills with the affected row count for delete,
     * insert and update statements.
     */
    int deleteByPrimaryKey(Long id);

    int insert(EditorMessageEntity editorMessage);

    int insertSelective(EditorMessageEntity editorMessage);

    int updateByPrimaryKeySelective(EditorMessageEntity editorMessage);

    int updateByPrimaryKey(EditorMessageEntity editorMessage);

    /**
     * 获编辑推送消息
     * @param pageParam
     * @return
     */
    List<BasicEditorMessage> getList(PageParam pageParam);

}

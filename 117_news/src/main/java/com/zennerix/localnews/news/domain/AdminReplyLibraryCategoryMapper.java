/*
 * MyBatis mapper for reply-library categories, giving a filtered list plus primary-key insert,
 * select, update and delete, each method bound to the mapped statement with its name.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminReplyLibraryCategoryMapper {

    List<AdminReplyLibraryCategory> getList(AdminReplyLibraryCategoryParam adminReplyLibraryCategoryParam);

    /**
     * The int result is the affected row count, so 0 means no category had that id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(AdminReplyLibraryCategory record);

    AdminReplyLibraryCategory selectByPrimaryKey(Long id);

    int updateByPrimaryKey(AdminReplyLibraryCategory record);


}

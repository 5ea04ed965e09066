/*
 * MyBatis mapper for reply-library entries, with single-row primary-key operations, a batch insert
 * and random picks. The random picks come either as plain strings for a category or as full rows
 * through a parameter object.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminReplyLibraryParam;
import com.zennerix.localnews.news.model.param.ReplyCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibrary;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminReplyLibraryMapper {

    List<AdminReplyLibrary> getList(AdminReplyLibraryParam adminReplyLibraryCategoryParam);

    int deleteByPrimaryKey(Long id);

    int insert(AdminReplyLibrary record);

    AdminReplyLibrary selectByPrimaryKey(Long id);

    int updateByPrimaryKey(AdminReplyLibrary record);

    List<String> getRandList(@Param("categoryId") Long categoryId, @Param("limitNum") Integer limitNum);

    /**
     * Takes the whole list in one call and returns the affected row count.
     */
    int batchInsert(List<AdminReplyLibrary> list);

    List<AdminReplyLibrary> getRandListByCategoryId(ReplyCategoryParam replyCategoryParam);

}

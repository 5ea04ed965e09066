/*
 * MyBatis mapper that reads ForumPostDetailBO views of posts by single id, as a paged admin list,
 * and in bulk by id list.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.localnews.news.model.bo.ForumPostDetailBO;
import com.zennerix.localnews.news.model.param.AdminForumPostParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ForumPostDetailMapper {
    ForumPostDetailBO get(Long id);

    /**
     * MyBatis-Plus pagination fills the given Page with records and a total, and the filter fields
     * are reached as param.* in the statement.
     */
    IPage<ForumPostDetailBO> getManageListByPage(@Param("page") Page<ForumPostDetailBO> page, @Param("param") AdminForumPostParam param);

    List<ForumPostDetailBO> queryDetailList(@Param("postIdList") List<Long> postIdList);
}

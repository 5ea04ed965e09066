/*
 * Declares adding one entry to the global video blacklist.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminGlobalVideoBlackEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * The global video blacklist (global_video_black) kept by the admin console.
 */
@Mapper
public interface AdminVideoBlackMapper {

    int insert(AdminGlobalVideoBlackEntity entity);
}

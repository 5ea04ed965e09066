/*
 * Declares the writes to the global news blacklist: adding an entry and removing entries by news
 * id, each returning an int.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.vo.AdminGlobalNewsBlackEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The global news blacklist (global_news_black) kept by the admin console.
 */
@Mapper
public interface AdminNewsBlackMapper {

    int insert(AdminGlobalNewsBlackEntity entity);

    int deleteByNewsId(@Param("newsId") Long newsId);
}

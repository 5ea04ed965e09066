/*
 * MyBatis mapper that reads every news kind in one query.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.NewsKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Exposes one read-only method and takes no parameters.
 */
@Mapper
public interface NewsKindMapper {

    /**
     * 获取所有资讯分类
     *
     * @return
     */
    List<NewsKind> selectAllKinds();
}

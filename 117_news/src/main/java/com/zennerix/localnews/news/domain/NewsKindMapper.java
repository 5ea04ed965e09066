/*
 * MyBatis mapper the app side uses to read every channel and to seed a new user's channel list
 * from the default ones.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.NewsKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * The news channels, as the app reads them.
 */
@Mapper
public interface NewsKindMapper {

    List<NewsKind> selectAll();

    /**
     * Gives the user the default channels, in their order; returns the number of channels given.
     */
    int initUserDefaultKinds(Long userId);
}

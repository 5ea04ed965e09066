/*
 * MyBatis mapper that reads every video fetch keyword row in one query.
 */
package com.zennerix.localnews.sync.primary.dao;

import com.zennerix.localnews.sync.vo.local.VideoFetchKeyword;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface VideoFetchKeywordMapper {

    List<VideoFetchKeyword> getAllList();

}

/*
 * MyBatis mapper that lists ContentNew rows and inserts one, returning the affected-row count.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.local.ContentNew;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TnewsMapper {

    List<ContentNew> findNoContentNews();

    Integer insertContentNews(ContentNew contentNew);

}

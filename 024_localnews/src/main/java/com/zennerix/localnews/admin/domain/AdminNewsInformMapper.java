/*
 * MyBatis mapper for news inform records: one query driven by a parameter object and one update
 * whose values come from a map.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsInformParam;
import com.zennerix.localnews.admin.vo.NewsInform;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminNewsInformMapper {

    List<NewsInform> queryNewsInformByPageSize(NewsInformParam param);

    /**
     * MyBatis exposes each key of the map as a named parameter to the statement; the int is the
     * affected row count.
     */
    int updateByMap(Map<String, Object> resolvedMap);
}

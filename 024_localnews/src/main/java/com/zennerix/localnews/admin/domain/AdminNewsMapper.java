/*
 * MyBatis mapper for news rows: query by parameter object or primary key, selective and bulk
 * status updates, blacklist lookup and insert.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.NewsBlackParam;
import com.zennerix.localnews.admin.param.NewsParam;
import com.zennerix.localnews.admin.vo.News;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdminNewsMapper {
    List<News> queryNewsByPageSize(NewsParam newsParam);

    int updateByPrimaryKeySelective(News news);

    int updateNewsStatusByIds(@Param("ids") String[] ids, @Param("status") Byte status);

    News selectByPrimaryKey(Long id);

    //阅读量黑名单相关
    List<News> selectByTitleAndStatus(NewsBlackParam newsBlackParam);


    /**
     * 插入新闻
     *
     * @param news
     * @return
     */
    int save(News news);

}

/*
 * MyBatis mapper for the local aging news table. It saves rows, deletes them by id or by a model,
 * updates their statistics, and lists ids older than a limit time. In selectByLimitTime the
 * argument declared as city is bound to the statement under the key "province".
 */
package com.zennerix.localnews.sync.primary.dao;

import org.apache.ibatis.annotations.Mapper;
import com.zennerix.localnews.sync.vo.local.LocalnewsAging;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocalnewsAgingMapper {

    /**
     * Inserts a LocalnewsAging record. The int returned is the number of inserted rows.
     */
    int save(LocalnewsAging localnewsAging);

    /**
     * Deletes by primary key. It returns 0 when no row has that id.
     */
    int deleteById(Long id);

    /**
     * 根据 news id 删除
     * @param localnewsAging    本地资讯
     */
    int deleteByModel(LocalnewsAging localnewsAging);

    /**
     * 更新统计数据（浏览量，点赞量，评论量）
     * @param newsStatistics
     */
    int updateStatisticByPrimaryKeySelective(NewsStatistics newsStatistics);

    /**
     * 查询 limitTime 之前的数据
     * @param limitTime
     * @return
     */
    List<Long> selectByLimitTime(@Param("province") Long city, @Param("limitTime") Date limitTime);
}

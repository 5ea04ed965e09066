/*
 * MyBatis mapper for the local persistent news table, with the same operations as the local aging
 * mapper. It saves and deletes rows, updates their statistics, and lists ids before a limit time.
 * Its records are typed LocalnewsAging, and the city argument of selectByLimitTime is bound under
 * the key "province".
 */
package com.zennerix.localnews.sync.primary.dao;

import org.apache.ibatis.annotations.Mapper;
import com.zennerix.localnews.sync.vo.local.LocalnewsAging;
import com.zennerix.localnews.sync.vo.local.NewsStatistics;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocalnewsPersistentMapper {

    /**
     * Accepts a LocalnewsAging object, so a record built for the aging table can be saved here
     * without any conversion.
     */
    int save(LocalnewsAging localnewsPersistent);

    /**
     * Deletes by primary key and returns the number of affected rows.
     */
    int deleteById(Long id);

    /**
     * 根据 news id 删除
     * @param localnewsPersistent    本地资讯
     */
    int deleteByModel(LocalnewsAging localnewsPersistent);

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

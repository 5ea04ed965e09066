package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.News;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The count queries take no arguments, so any date or source filter is fixed inside the SQL.
 */
@Mapper
public interface NewsMapper {

    /**
     * 保存新闻
     *
     * @param news news
     * @return int
     */
    int save(News news);

    /**
     * 单日新闻量统计
     *
     * @return int
     */
    int selectCount();

    /**
     * 获取所有新闻数量
     *
     * @return int
     */
    int selectAllCount();

    /**
     * 获取公众号的新闻数量
     *
     * @return int
     */
    int selectMpCount();

    /**
     * 检测是否存在
     *
     * @param id id
     * @return int
     */
    int exists(Long id);

    /**
     * 根据ID删除
     *
     * @param id id
     * @return int
     */
    int deleteById(Long id);

    /**
     * 根据类型查询全部数据
     *
     * @param type        type
     * @param limitTime   limitTime
     * @return list
     */
    List<News> listVideoForTagSync(@Param("type") Byte type,
                                   @Param("limitTime") Date limitTime);

    /**
     * 更新新闻状态
     * @param id id
     * @param status status
     * @return int
     */
    int updateStatusById(@Param("id") Long id,
                         @Param("status") Byte status);

    /**
     * The primitive long means callers cannot pass null, and a null Long unboxes into a
     * NullPointerException.
     */
    List<News> listNews(long newsId);

    List<News> queryByPageSize();

    List<News> queryMpByPageSize();

    List<News> queryAllByPageSize();
}

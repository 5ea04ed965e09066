package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.entity.NewsShield;

import org.apache.ibatis.annotations.Mapper;

/**
 * 黑名单
 */
@Mapper
public interface NewsShieldMapper {
    /**
     * 删除
     * @param id
     * @return
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 新增
     * @param record
     * @return
     */
    int insert(NewsShield record);

    /**
     * 新增
     * @param record
     * @return
     */
    int insertSelective(NewsShield record);

    /**
     * 详情
     * @param userId
     * @return
     */
    NewsShield selectByUserId(Long userId);


    /**
     * 更新
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(NewsShield record);

    /**
     * 更新
     * @param record
     * @return
     */
    int updateByPrimaryKey(NewsShield record);
}

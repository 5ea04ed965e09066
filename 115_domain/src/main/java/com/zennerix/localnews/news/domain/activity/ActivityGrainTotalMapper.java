/*
 * Maintains activity total rows: BaseMapper covers generic CRUD, and the added methods update
 * counts, list totals for a post and store an active time.
 */
package com.zennerix.localnews.news.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.dto.grain.GrainTotalListDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainTotalEntity;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 公&#x20;&#x2D;&#x20;活动统计表 Mapper 接口
 * </p>
 *

 */
@Mapper
public interface ActivityGrainTotalMapper extends BaseMapper<ActivityGrainTotalEntity> {

    int addCount(ActivityGrainTotalEntity totalEntity);

    List<GrainTotalListDTO> queryActivityGrainTotal(@Param("postId")Long postId);

    /**
     * The Java argument is named id, but the SQL sees it as grainId, so the statement must use
     * that name.
     */
    int saveActiveTime(@Param("grainId") Long id, @Param("activeTime") Date activeTime);
}

/*
 * Stores participation records through BaseMapper's generic CRUD and adds one query keyed on a
 * post and a user.
 */
package com.zennerix.localnews.news.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainRecordEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 公&#x20;&#x2D;&#x20;参与记录表 Mapper 接口
 * </p>
 *

 */
@Mapper
public interface ActivityGrainRecordMapper extends BaseMapper<ActivityGrainRecordEntity> {

    int hasReceiveRecord(@Param("postId") Long postId, @Param("userId") Long userId);

}

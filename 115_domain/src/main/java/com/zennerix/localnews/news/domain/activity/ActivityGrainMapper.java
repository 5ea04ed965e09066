/*
 * Declares MyBatis data access for activity grain rows: BaseMapper supplies generic CRUD on
 * ActivityGrainEntity, and each added method is bound by name to a mapped SQL statement. Most
 * lookups key on a post id, either a single post or a list of them.
 */
package com.zennerix.localnews.news.domain.activity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.news.model.bo.GrainInfoBO;
import com.zennerix.localnews.news.model.dto.grain.GrainPostListItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 公&#x20;&#x2D;&#x20;活动信息表 Mapper 接口
 *
 **/
@Mapper
public interface ActivityGrainMapper extends BaseMapper<ActivityGrainEntity> {

    List<GrainPostListItemDTO> recommend(@Param("param") BaseAreaCodeParam param, @Param("size") Integer size);

    /**
     * Flagged deprecated, so callers get a compiler warning; selectLastByPostId takes the same
     * post id.
     */
    @Deprecated
    ActivityGrainEntity selectByPostId(Long postId);

    ActivityGrainEntity selectLastByPostId(Long postId);

    List<GrainInfoBO> selectByPostIdList(@Param("postIdList") List<Long> postIdList);

    ActivityGrainEntity selectPayTimeLastByPostId(Long postId);
}

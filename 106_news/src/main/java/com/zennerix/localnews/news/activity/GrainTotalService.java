package com.zennerix.localnews.news.activity;

import com.zennerix.localnews.news.model.dto.grain.GrainTotalListDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;

import java.util.Date;
import java.util.List;

/**
 * 粮票活动统计业务
 */
public interface GrainTotalService {

    /**
     * 初始化粮票活动统计信息
     * @param activityGrainEntity 活动信息
     */
    void initTotal(ActivityGrainEntity activityGrainEntity);

    /**
     * 添加发放数量
     * @param grainId 粮票ID
     * @param userId 用户ID
     * @param count 发放数量
     */
    void addGrantTotal(Long grainId, Long userId, Integer count);

    /**
     * 添加可见数量
     * @param grainId 粮票ID
     * @param count 数量
     */
    void addVisibleNum(Long grainId, long ... count);

    /**
     * 添加详情可见数量缓存计数
     * @param grainId 粮票ID
     * @param postId 帖子ID
     */
    void addVisibleNumByPostDetail(Long grainId, Long postId);

    /**
     * 移除可见缓存数量
     * @param grainId 粮票ID
     */
    void removeVisibleCache(Long grainId);

    /**
     * 查询粮票的统计数据
     *
     * @param grainId 粮票ID
     * @return 统计数据
     */
    List<GrainTotalListDTO> queryActivityGrainTotal(Long grainId);

    /**
     * 保存活跃时间
     * @param userId 用户ID
     * @param activeTime 更新时间
     */
    void saveActiveTime(Long userId, Date activeTime);

    /**
     * 移除浏览条数缓存
     *
     * @param grainId 粮票ID
     * @param userId 用户ID
     */
    void removeReadCache(Long grainId, Long userId);
}

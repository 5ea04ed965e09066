package com.zennerix.localnews.news.statistics;

import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.List;

/**
 * 帖子统计
 */
public interface ForumPostStatisticService {
    /**
     * 消耗推荐数
     *
     * @param userId 用户ID
     * @param ids    帖子ID列表
     */
    void doConsumeRecommendedCount(List<Long> ids, Long userId);

    /**
     * 同步帖子的点赞和评论信息
     */
    void doSyncPostStaticInfo();

    /**
     * 计算每个地市帖子总数
     *
     * @return
     */
    List<CalculatePostDTO> calculatePostCount();

    /**
     * 计算话题的参与人数
     */
    void calcParticipantsNum();

    /**
     * 增加评论消息
     *
     * @param forumPostVo 帖子信息
     */
    void addPostReply(ForumPostVo forumPostVo);

    /**
     * 统计面包屑分类表
     * @param deliveryType 投放类型
     * @param areaCode 区域编码，多个以逗号分隔
     * @param postType 帖子类型
     */
    void addCrumbsTotal( Integer deliveryType, String areaCode, Byte postType);
}

package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.newidea.component.bo.Message;

import java.util.List;

/**
 *@Description: 帖子统计层服务
 **/

public interface ForumPostStatisticService {


    /**
     * 保存或者修改帖子统计信息
     * @param totalEntity
     * @param updated
     */
    Message saveOrModify(ForumPostTotalEntity totalEntity, boolean updated);

    /**
     * 增加统计数量
     * @param entity
     * @return
     */
    Message addCount(ForumPostTotalEntity entity);

    /**
     * 消费推荐数量
     * @param ids
     * @param userId
     */
    void doConsumeRecommendedCount(List<Long> ids, Long userId);

    /**
     * 各地区资讯发布数量计算
     * @return
     */
    /**
     * 同步帖子的点赞和评论概览信息
     */
    void doSyncPostStaticInfo();

    List<CalculatePostDTO> calculatePostCount();

    /**
     * 计算参与人数
     */
    void calcParticipantsNum();

    /**
     * 更新碎片化内容总投放量
     * @param deliveryType
     * @param areaCode
     * @param postType
     */
    void addCrumbsTotal(Integer deliveryType , String areaCode , Integer postType );
}

package com.zennerix.localnews.news.facade;

import com.zennerix.localnews.news.facade.dto.ForumPostBriefInfoDTO;
import com.zennerix.localnews.news.facade.dto.RecommendUserDTO;
import com.zennerix.localnews.news.facade.dto.TopicFacadeDTO;
import com.zennerix.localnews.news.facade.dto.UserImgDTO;
import com.zennerix.localnews.news.facade.param.RecommendQueryParam;

import java.util.List;

/**
 * Facade over forum data. The two deprecated methods stay declared, so every implementation must
 * still provide them alongside the RecommendQueryParam overload of getRecommendUserInfo.
 */
public interface ForumFacadeService {

    /**
     * 批量获取用户头像
     *
     * @param userIds userIds
     * @param postId  not null
     * @return list
     */
    @Deprecated
    List<UserImgDTO> batchGetUserImg(List<Long> userIds,Long postId);

    /**
     * 发帖推荐读者
     *
     * @param location 地址
     * @param userId   操作者
     */
    @Deprecated
    List<RecommendUserDTO> getRecommendUserInfo(String location,Long userId);




    /**
     * 发帖推荐读者
     *
     * @param recommendQueryParam 筛选参数
     */
    List<RecommendUserDTO> getRecommendUserInfo(RecommendQueryParam recommendQueryParam);

    /**
     * 通过id获取话题信息
     * @param topicId topicId
     * @return dto
     */
    TopicFacadeDTO getTopicById(Long topicId);

    /**
     * 获取简要帖子信息
     * @param postId 帖子id
     * @return dto
     */
    ForumPostBriefInfoDTO getBriefInfo(Long postId);

}

package com.zennerix.localnews.news.post;

import com.zennerix.localnews.news.facade.dto.UserImgDTO;
import com.zennerix.localnews.news.model.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.model.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.localnews.vo.TopicFacadeVO;

import java.util.Date;
import java.util.List;

/**
 * @Description: 帖子相关门面服务
 **/
public interface ForumPostFacadeService {

    /**
     * 获取帖子摘要信息
     * @param postId 帖子id
     * @param userId 当前用户id
     * @param areaCode 区编码
     * @param ip userIp
     */
    ForumPostBriefInfoDto getBriefInfo(Long postId, Long userId, String areaCode, String ip);

    /**
     * 获取用户头像信息
     */
    List<UserImgDTO> batchGetUserImg(List<Long> userIdList, Long currentUserId);

    /**
     * 获取topic数据
     */
    TopicFacadeVO getTopicById(Long id);

    /**
     * 获取推荐用户摘要信息
     * @param areaCode 区编码
     * @param userIds 推荐用户id列表，并要按照需要的顺序排列
     */
    List<RecommendUserFacadeVo> getRecommendUserInfo(String areaCode, List<Long> userIds);

    /**
     * 获取已浏览用户列表
     */
    List<Long> getViewedPostUserIds(Long postId);

    /**
     * 获取最近的可统计点击的帖子
     * @param clickCountLimit 点击数上限，达到的帖子不再返回
     */
    List<ForumPostClickCountVo> getRecentPosts(Integer clickCountLimit);

    /**
     * 批量更新帖子中转码后的视频地址
     */
    void batchUpdatePostVideo(List<TranscodeMap> transcodeMaps);

    /**
     * 发帖子触发的用户图片缓存：此时间之后发过帖子的用户，缓存的图片重新从帖子加载
     */
    void cacheUserPostImg(Date startTime);

}

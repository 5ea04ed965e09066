package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.dto.BaseForumPostDTO;
import com.zennerix.localnews.news.model.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.news.dto.InteractRankInfo;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumRankVo;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.localnews.news.model.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.vo.TopicFacadeVO;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.localnews.news.vo.UserImgVo;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.Date;
import java.util.List;

/**
 * 提供给外观的论坛服务
 */
public interface ForumPostFacadeService {

    /**
     * 获取帖子基础信息
     * @param postId
     * @param userId
     * @param version
     * @param channel
     * @return
     */
    ForumPostBriefInfoDto getBriefInfo(Long postId, Long userId, String version, String channel);

    /**
     * @param postId
     * @return
     */
    ForumPostBriefInfoDto getBriefInfo(Long postId);

    /**
     * 获取用户已发帖子数量
     * @param userId
     * @return
     */
    Integer getPublishPostNum(Long userId);

    /**
     * 获取最近的可统计点击的帖子
     * @param consume
     * @return
     */
    List<ForumPostClickCountVo> getRecentPosts(Integer consume);

    /**
     * 获取点击量未满的帖子
     * @param consume
     * @return
     */
    List<PostClickCountVo> getUnFullClickPosts(PageParam consume);

    /**
     * 获取客户端推荐帖子
     * @param consume
     * @return
     */
    List<ForumPostClickCountVo> getRecentRecommendPosts(Integer consume);

    /**
     * 批量增加帖子点击量
     * @param posts
     */
    void batchAddClick(List<ForumPostClickCountVo> posts);

    /**
     * 根据帖子Id转码图片
     *
     * @param postId
     * @param imgs
     */
    void transcodePostVideo(Long postId, List<PostImgVo> imgs);

    /**
     * 批量更新转码内容
     *
     * @param divisor
     */
    void batchUpdatePostVideo(List<TranscodeMap> divisor);

    /**
     * 通过用户Id，获取用户最新的帖子ID
     *
     * @param userId
     * @param districtId
     * @param version
     * @return
     */
    BaseForumPostDTO getForumPostByUserId(Long userId, Long districtId, String version);

    /**
     * 批量获取用户最新的一张缓存权限仅自己可见的图片
     * @param userIds
     * @return
     */
    List<UserImgVo> batchGetUserImg(List<Long> userIds, Long districtId);

    /**
     * 发帖子触发的用户图片缓存
     * @param date
     */
    void cacheUserPostImg(Date date);

    /**
     * 通过topic Id获取话题
     *
     * @param id
     * @return
     */
    TopicFacadeVO getTopicById(Long id);

    /**
     * 通过区域的Id，获取同城的话题
     *
     * @param id
     * @return
     */
    TopicFacadeVO getTopicByForumId(Long id);

    /**
     * 根据id查询帖子，主基础信息，图片，视频信息
     *
     * @param id
     * @return
     */
    ForumPostVo getForumPostById(Long id);

    /**
     * 获得排行榜
     * @param type
     * @param ids
     * @return
     */
    List<ForumRankVo> forumRank(String type, List<Long> ids);

    /**
     * 获取自己的top10
     * @param id
     * @return
     */
    ForumPostRankForUserVo forumRankForUser(Long id);

    /**
     * type selects which ranking to use, and top10 limits how many entries come back.
     */
    List<InteractRankInfo> getInteractRankInfo(String type,int top10,List<Long> ids);

    /**
     *
     * @param id
     * @return
     */
    Integer replyNumForUser(Long id);

    /**
     * Recommended users for the given type within the listed region codes.
     */
    List<RecommendUserFacadeVo>  getRecommendUserInfo(String type, List<Long> regionCodeList);

}

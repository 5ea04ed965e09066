package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.model.dto.PostLikeDto;
import com.zennerix.localnews.news.model.vo.action.ForumPostLike;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.vo.PostImgVo;

import java.util.List;

/**
 * 论坛帖子统计服务接口
 *
 */
public interface ForumPostStatisticService {
    /**
     * 更新统计信息
     *
     * @param states
     * @param postId
     */
    void doUpdateForumInfo(int states, Long postId);

    /**
     * 批量消费推荐量
     *
     * @param collect
     */
    void doConsumeRecommendedCount(List<Long> collect, Long userId);

    /**
     * 消费点击量
     *
     * @param postId
     * @param userId
     */
    void doConsumeClickCount(Long postId, Long userId, ForumPostVo post);

    /**
     * 增加活跃量
     *
     * @param postId
     * @param userId
     */
    void doConsumeActiveViewCount(Long postId, Long userId);

    /**
     * 更新点赞量
     */
    int doRefreshLikeInfo();

    /**
     * 推送点赞消息
     *
     * @param eidFid
     */
    void asyncSendPostLikeMessage(List<ForumPostLike> eidFid);

    /**
     * 消费点赞记录量
     *
     * @param i
     * @return
     */
    int getPostLikeConsume(Integer i);

    /**
     * 异步点赞记录
     *
     * @param postId
     * @param userId
     * @param opt
     * @param appCode
     * @param platform
     * @param age
     */
    void doAsyncLikePost(Long postId, Long userId, int opt, String appCode, byte platform, Integer age);

    /**
     * 填充帖子点赞返回值
     *
     * @param postLikeDto
     * @param postId
     * @param userId
     * @param redisOpt
     */
    void fillPostLikeDto(PostLikeDto postLikeDto, Long postId, Long userId, int redisOpt);

    /**
     * @param postVo
     * @param location
     * @return
     */
    Boolean judgeEnablePlaceholder(ForumPostVo postVo, LocationDTO location);

    /**
     * type and source tell apart the kinds of read being recorded, and the read is handled
     * asynchronously.
     */
    void doAsyncReadPost(Long postId, Long userId, Long districtId, Integer type, ForumPostVo post, String source);

    /**
     * 交换封面
     *
     * @param post
     */
    void exchangeCoverPost(ForumPostVo post);

    /**
     * 交换详情
     *
     * @param post
     */
    void exchangeDetailPost(ForumPostVo post);

    /**
     * 从帖子中获取详情图片
     *
     * @param imgs
     * @return
     */
    List<PostImgVo> getDetailFromPost(List<PostImgVo> imgs);

    /**
     * 从post中获取cover
     *
     * @param coverUrl
     * @param imgs
     * @param type
     * @return
     */
    List<PostImgVo> getCoverFromPost(String coverUrl, List<PostImgVo> imgs, Byte type);

    /**
     * 同步点赞缓存信息
     */
    void doSyncPostLikeInfo();

    /**
     * 同步帖子静态信息
     */
    void doSyncPostStaticInfo();

    /**
     * 计算帖子数量
     *
     * @return
     */
    List<CalculatePostDTO> calculatePostCount();

    /**
     * 统计支持的人数
     */
    void calcParticipantsNum();

    /**
     * 完成任务
     */
    NewsCompleTaskDTO completeTask(ForumPostVo post);

    /**
     * 推送点赞
     *
     * @param post
     * @param size
     */
    void addPostLike(ForumPostVo post, Integer size);

    /**
     * 推送评论
     *
     * @param post
     */
    void addPostReply(ForumPostVo post);

    /**
     * 记录帖子点赞举报等
     *
     * @param postId
     * @param districtId
     * @param userId
     * @param age
     * @param post
     */
    void doRecordForumPost(Long postId, Long districtId, Long userId, Integer age, ForumPostVo post);

    /**
     * 异步增加版块下的帖子数量
     *
     * @param post
     */
    void doAsyncAddPublishNum(ForumPostVo post);

    /**
     * 触发信息更新
     *
     * @param postId
     * @param channel
     * @param version
     */
    void doTriggerUpdateInfo(Long postId, String channel, String version);

    /**
     * 触发更新点赞信息
     *
     * @param postId
     * @param channel
     * @param version
     */
    void doTriggerUpdateForumPostLikeInfo(Long postId, String channel, String version);

    /**
     * 预写入帖子内容
     *
     * @param post
     * @param param
     * @param requestHost
     * @param districtId
     * @param generateType
     */
    void generateForumPostContent(ForumPostVo post, BasicParam param, String requestHost, Long districtId, String generateType);
    
}

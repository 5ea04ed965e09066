package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.PushMsgSupplyFallbackFactory;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.news.param.VideoBlackParam;
import com.zennerix.localnews.news.param.VideoShareParam;
import com.zennerix.localnews.news.param.VideoViewParam;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @program: localnews
 * @description: msg服务调用接口
 */
@FeignClient(value = "localnews-msg", fallbackFactory = PushMsgSupplyFallbackFactory.class)
public interface PushMsgSupplyFeignService {
    /**
     * 消息推送
     * @param pushMessage 业务实体
     */
    @PostMapping("/push")
    void pushMsg(@RequestBody PushMessage pushMessage);

    /**
     * 分享统计信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/news/statistic/share")
    void pushShareData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 浏览统计信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/news/statistic/view")
    void pushViewData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 有效浏览统计信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/news/statistic/activeView")
    void pushActiveViewData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 新点击数统计信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/news/statistic/newClick")
    void pushNewClickData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 收藏or喜欢统计信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     * @param type   类型
     */
    @PostMapping("/facade/news/statistic/collect")
    void pushCollectData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId, @RequestParam("type") Byte type);

    /**
     * 评论数信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/news/statistic/comment")
    void pushCommentData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 黑名单统计信息推送
     *
     * @param videoBlackParam 视频黑名单参数
     */
    @PostMapping("/facade/video/statistic/black")
    void pushVideoBlackData(@RequestBody VideoBlackParam videoBlackParam);

    /**
     * 分享统计信息推送
     *
     * @param videoShareParam 视频分享参数
     */
    @PostMapping("/facade/video/statistic/share")
    void pushVideoShareData(@RequestBody VideoShareParam videoShareParam);

    /**
     * 浏览统计信息推送
     *
     * @param videoViewParam 视频浏览参数
     */
    @PostMapping("/facade/video/statistic/view")
    void pushVideoViewData(@RequestBody VideoViewParam videoViewParam);

    /**
     * 视频评论数信息推送
     *
     * @param userId 用户id
     * @param newsId 新闻id
     */
    @PostMapping("/facade/video/statistic/comment")
    void pushVideoCommentData(@RequestParam("userId") Long userId, @RequestParam("newsId") Long newsId);

    /**
     * 推荐数信息推送
     *
     * @param userId  用户id
     * @param postIds 帖子ids
     */
    @PostMapping("/facade/post/statistic/recommended")
    void pushPostRecommededData(@RequestParam("userId") Long userId, @RequestParam("postIds") List<Long> postIds);

    /**
     * 有效浏览统计信息推送
     *
     * @param userId 用户id
     * @param postId 帖子id
     */
    @PostMapping("/facade/post/statistic/activeView")
    void pushPostActiveViewData(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId);

    /**
     * 点击数统计信息推送
     *
     * @param userId 用户id
     * @param postId 帖子id
     */
    @PostMapping("/facade/post/statistic/click")
    void pushPostClickData(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId);

}

package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.quartz.facade.fallback.NewsFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 新闻服务（帖子统计、评论）
 */
@FeignClient(value = "localnews-news", fallbackFactory = NewsFallbackFactory.class)
public interface NewsFeignService {

    /**
     * 帖子点赞表中未展示的数据更新
     */
    @PostMapping("/facade/post/statistic/refreshLikeInfo")
    void refreshLikeInfo();

    /**
     * 计算话题参与人数
     */
    @PostMapping("/facade/post/statistic/calcParticipantsNum")
    void calcParticipantsNum();

    /**
     * 扫描新闻评论表，更新评论状态
     */
    @PostMapping("/facade/news/reply/updateStatus")
    void updateNewsReplyStatus();
}

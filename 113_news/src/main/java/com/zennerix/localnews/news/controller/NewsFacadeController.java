/*
 * Exposes three internal news endpoints that each delegate one call: a news brief read from the
 * news service, timed publishing of a news item, and a trigger for the scheduled reply scan. The
 * publish and scan endpoints return nothing, so callers only learn whether the HTTP call itself
 * succeeded.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.news.service.NewsService;
import com.zennerix.localnews.news.service.ReplyScheduleService;
import com.zennerix.localnews.vo.NewsBriefInfoDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Internal news endpoints: a news item's brief, its timed publishing and the timed reply scan.
 */
@Api(tags = "4-96 [内部]新闻相关接口")
@RestController
@RequestMapping("facade/news")
public class NewsFacadeController {

    /**
     * Injected by the constructor below; Spring resolves it by type.
     */
    private final NewsService newsService;

    private final ReplyScheduleService replyScheduleService;

    public NewsFacadeController(NewsService newsService, ReplyScheduleService replyScheduleService) {
        this.newsService = newsService;
        this.replyScheduleService = replyScheduleService;
    }

    @ApiOperation(value = "4-96-1 获取新闻简略信息")
    @GetMapping("briefInfo")
    public ResponseEntity<NewsBriefInfoDto> getBriefInfo(@RequestParam("newsId") Long newsId,
                                                         @RequestParam(value = "areaCode", required = false) String areaCode,
                                                         @RequestParam(value = "userId", required = false) Long userId) {
        // Only newsId reaches the service; when the news item does not exist the service returns
        // null, giving a 200 with an empty body.
        return ResponseEntity.ok(newsService.getBriefInfo(newsId));
    }

    @ApiOperation(value = "4-96-2 定时发布新闻")
    @PostMapping("publish")
    public void publish(@RequestParam("newsId") Long newsId) {
        // Only news still unpublished is switched on, so repeating the call for the same id
        // changes nothing further.
        newsService.publishNews(newsId);
    }

    @ApiOperation(value = "4-96-3 扫描到期的评论并发布")
    @PostMapping("reply/updateStatus")
    public void updateNewsReplyStatus() {
        // Takes no input; which replies are due is decided entirely by the schedule service.
        replyScheduleService.scanningNewsReply();
    }
}

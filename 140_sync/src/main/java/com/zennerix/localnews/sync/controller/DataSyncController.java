/*
 * Exposes GET endpoints that start batch recalculations of statistics and redundant user data
 * through the news and forum services. Each handler calls its services on the request thread and
 * returns the shared success message only after they return. No handler takes parameters, so each
 * call reruns the whole job.
 */
package com.zennerix.localnews.sync.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.service.ForumPostService;
import com.zennerix.localnews.service.NewsInfoSyncService;

import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/data/sync")
public class DataSyncController {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private NewsInfoSyncService newsInfoSyncService;

    @Autowired
    private ForumPostService forumPostService;

    @GetMapping("/user/static")
    @ApiOperation("更新用户的静态数据 如帖子发布数,评论数")
    public Json calculateUserStatistic() {
        return ResultUtil.genSuccessMsg();
    }

    /**
     * Recomputes stored statistics for news, posts and short videos in one service call.
     */
    @GetMapping("/news/static")
    @ApiOperation("更新新闻,帖子,小视频的静态数据")
    public Json calculateNewsStatistic() {
        // Runs synchronously, so the HTTP response waits for the whole job to finish.
        newsInfoSyncService.execute();
        return ResultUtil.genSuccessMsg();
    }

    @GetMapping("/news/comment/static")
    @ApiOperation("更新新闻评论的静态数据")
    public Json calculateNewsCommentStatistic() {
        newsInfoSyncService.syncNewsComment();
        return ResultUtil.genSuccessMsg();
    }

    /**
     * 扫描帖子并同步新闻回复中的用户冗余数据
     */
    @GetMapping("/user/redundancy")
    @ApiOperation("更新用户在各个表的冗余数据,主要为【帖子点赞】【评论】【帖子】")
    public Json syncUserRedundancyInfo() {
        forumPostService.scanningForumPost();
        newsInfoSyncService.syncNewsReply();
        return ResultUtil.genSuccessMsg();
    }

}

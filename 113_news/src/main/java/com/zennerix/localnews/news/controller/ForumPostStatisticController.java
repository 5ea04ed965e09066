/*
 * Exposes internal POST endpoints under facade/post/statistic that consume or recompute post
 * statistics such as recommendation, click, active-view and like data. Each handler binds its
 * request parameters and makes exactly one call into ForumPostStatisticService, PostLikeService or
 * PostClickService. The controller holds no state beyond those injected services. Only
 * calculatePostCount returns a body; the other handlers return void, so Spring answers them with
 * an empty 200 response unless the service throws.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.model.dto.CalculateDto;
import com.zennerix.localnews.news.model.dto.CalculatePostDTO;
import com.zennerix.localnews.news.service.ForumPostStatisticService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "4-93 [内部]帖子静态数据变更", description = "包括推荐、阅读、有效阅读次数...")
@RestController
@RequestMapping("facade/post/statistic")
public class ForumPostStatisticController {

    @Resource
    private ForumPostStatisticService forumPostStatisticService;

    @Resource
    private PostLikeService postLikeService;

    @Resource
    private PostClickService postClickService;

    @ApiOperation(value = "4-93-1 帖子推荐次数消费", notes = "对帖子的推荐次数进行消费")
    @PostMapping("recommended")
    public void postRecommendedConsume(@RequestParam("userId") Long userId, @RequestParam("postIds") List<Long> ids) {
        // The service takes the post ids first and the user id second, the reverse of the request
        // parameter order. postIds may be sent as repeated parameters or as one comma-separated
        // value.
        this.forumPostStatisticService.doConsumeRecommendedCount(ids, userId);
    }

    @ApiOperation(value = "4-93-2 帖子阅读次数消费", notes = "对帖子的阅读次数进行消费")
    @PostMapping("click")
    public void postClickConsume(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId) {
        // The third argument is always null from this endpoint.
        this.postClickService.doConsumeClickCount(postId, userId, null);
    }

    @ApiOperation(value = "4-93-3 帖子有效阅读次数消费", notes = "对帖子的有效阅读次数进行消费")
    @PostMapping("active")
    public void postActiveViewConsume(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId) {
        this.postClickService.doConsumeActiveViewCount(postId, userId);
    }

    @ApiOperation(value = "4-93-4 帖子点赞表中未展示的数据更新", notes = "帖子点赞信息同步")
    @PostMapping("refreshLikeInfo")
    public void refreshLikeInfo() {
        // The endpoint takes no input and always passes null to the service.
        this.postLikeService.doRefreshLikeInfo(null);
    }

    @ApiOperation(value = "4-93-4 帖子点赞信息用户昵称,用户头像同步", notes = "帖子点赞信息同步")
    @PostMapping("syncPostLikeInfo")
    public void syncPostLikeInfo() {
        this.postLikeService.doSyncPostLikeInfo();
    }

    @ApiOperation(value = "4-93-5 帖子点赞概览,评论概览信息同步", notes = "点赞概览,评论概览信息同步")
    @PostMapping("syncPostStaticInfo")
    public void syncPostStaticInfo() {
        this.forumPostStatisticService.doSyncPostStaticInfo();
    }

    @ApiOperation(value = "4-93-6 帖子统计最近5分钟用户发帖数量", notes = "统计最近5分分钟用户发帖数量")
    @PostMapping("calculatePostCount")
    public CalculateDto calculatePostCount(){
        // The list is wrapped in a CalculateDto, so the response is a single JSON object holding
        // it rather than a bare array.
        List<CalculatePostDTO> postDTOS=this.forumPostStatisticService.calculatePostCount();
        CalculateDto calculateDto =new CalculateDto();
        calculateDto.setCalculates(postDTOS);
        return calculateDto;
    }

    @ApiOperation(value = "4-93-7 计算话题参与人数", notes = "计算全部话题及分站话题的参与人数")
    @PostMapping("calcParticipantsNum")
    public void calcParticipantsNum() {
        this.forumPostStatisticService.calcParticipantsNum();
    }
}

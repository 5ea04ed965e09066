/*
 * Lets other services schedule and cancel jobs through QuartzService: news monitor jobs, one-off
 * news publishing and optimization notice jobs for posts. Each endpoint passes its input straight
 * on and returns the service's result as text through String.valueOf, so a null result is sent as
 * the text null. No endpoint checks its own input.
 */
package com.zennerix.localnews.quartz.controller;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.quartz.param.MonitorTaskBuildParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.quartz.service.QuartzService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 定时任务管理（内部接口）：管理后台的新闻监控指标在此创建、取消定时任务
 */
@Api(tags = "[内部]定时任务管理")
@RestController
@RequestMapping("quartz")
public class QuartzController {

    private final QuartzService quartzService;

    @Autowired
    public QuartzController(QuartzService quartzService) {
        this.quartzService = quartzService;
    }

    @ApiOperation(value = "创建新闻监控定时任务", notes = "每个监控指标一个任务，在指标的触发小时执行")
    @PostMapping("add/monitor")
    public ResponseEntity<String> addMonitor(@RequestBody MonitorTaskBuildParam param) {
        // The service result is turned into text whatever its type, so callers must parse the
        // string.
        return ResponseEntity.ok(String.valueOf(quartzService.addMonitor(param)));
    }

    @ApiOperation(value = "取消新闻监控定时任务")
    @PostMapping("remove/monitor")
    public ResponseEntity<String> removeMonitor(@RequestParam("indexId") Long indexId) {
        // indexId comes from a request parameter rather than a body, unlike addMonitor.
        return ResponseEntity.ok(String.valueOf(quartzService.removeMonitor(indexId)));
    }

    @ApiOperation(value = "创建新闻定时发布任务", notes = "在新闻的发布时间执行一次")
    @PostMapping("add/publish")
    public ResponseEntity<String> addPublish(@RequestBody PublishNewsBuildParam param) {
        return ResponseEntity.ok(String.valueOf(quartzService.addPublish(param)));
    }

    @ApiOperation(value = "创建帖子优质头条通知任务", notes = "在帖子的推荐时间执行一次：发放奖励、推送并更新推荐池的通知状态")
    @PostMapping("add/optimizationNotice")
    public ResponseEntity<String> addOptimizationNotice(@RequestBody OptimizationNoticeParam param) {
        return ResponseEntity.ok(String.valueOf(quartzService.addOptimizationNotice(param)));
    }

    @ApiOperation(value = "取消帖子优质头条通知任务")
    @PostMapping("delete/optimizationNotice")
    public ResponseEntity<String> deleteOptimizationNotice(@RequestBody OptimizationNoticeParam param) {
        // The whole notice body is accepted, but only its id is used for removal; all other fields
        // are ignored.
        return ResponseEntity.ok(String.valueOf(quartzService.removeOptimizationNotice(param.getId())));
    }
}

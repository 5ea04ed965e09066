package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.param.AddPostClickCountParam;
import com.zennerix.localnews.admin.param.MonitorTaskBuildParam;
import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.admin.param.PushMsgBuildParam;
import com.zennerix.localnews.admin.service.fallback.QuartzIntegrationFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 定时任务集成
 */
@Deprecated
@FeignClient(value = "localnews-quartz",fallbackFactory = QuartzIntegrationFallbackFactory.class)
@RequestMapping("quartz")
public interface QuartzIntegrationService {


    /** 创建帖子监控定时任务
     * @param param
     * @return
     */
    @PostMapping("/add/monitor")
    ResponseEntity<String> addMonitor(@RequestBody MonitorTaskBuildParam param);

    /** 取消 帖子监控定时任务
     * @param monitorId
     * @return
     */
    @PostMapping("/remove/monitor")
    ResponseEntity<String> removeMonitor(@RequestParam("indexId") Long monitorId);


    /** 创建新闻发布定时任务
     * @param param
     * @return
     */
    @PostMapping("/add/publish")
    ResponseEntity<String> addPublish(@RequestBody PublishNewsBuildParam param);

    /** 创建消息推送任务
     * @param param
     * @return
     */
    @PostMapping("/add/push")
    ResponseEntity<String> addPush(@RequestBody PushMsgBuildParam param);

    /** 取消消息推送任务
     * @param messageId
     * @return
     */
    @PostMapping("/remove/push")
    ResponseEntity<String> removePush(@RequestParam("messageId") Long messageId);


    /** 创建增加帖子点击量的定时任务
     * @param param
     * @return
     */
    @PostMapping("/add/postClick")
    ResponseEntity<String> createPostClickTask(@RequestBody AddPostClickCountParam param);


    /** 取消 增加帖子点击量的定时任务
     * @param postId
     * @return
     */
    @PostMapping("/remove/postClick")
    ResponseEntity<String> removePostClickTask(Long postId);

    /** 发送通知
     * @param param
     * @return
     */
    @PostMapping("/add/optimizationNotice")
    ResponseEntity<String> sendOptimizationNotice(@RequestBody OptimizationNoticeParam param);

    /** 删除通知
     * @param param
     * @return
     */
    @PostMapping("/delete/optimizationNotice")
    ResponseEntity<String> deleteOptimizationNotice(@RequestBody OptimizationNoticeParam param);
}

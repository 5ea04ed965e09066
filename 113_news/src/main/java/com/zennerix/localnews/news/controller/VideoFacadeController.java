/*
 * Accepts a video share from another internal service and queues it in Redis instead of handling
 * it in the request, so the call returns as soon as the push is done.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.param.VideoShareParam;
import com.zennerix.newidea.component.redis.RedisListAdapter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Internal video endpoints. A share is queued; the quartz video share task records it and counts it
 * on the video.
 */
@Api(tags = "4-97 [内部]小视频接口")
@RestController
@RequestMapping("facade/video")
public class VideoFacadeController {

    /**
     * The only dependency; all list operations on Redis go through this adapter.
     */
    private final RedisListAdapter redisListAdapter;

    public VideoFacadeController(RedisListAdapter redisListAdapter) {
        this.redisListAdapter = redisListAdapter;
    }

    @ApiOperation(value = "4-97-1 小视频分享消费")
    @PostMapping("share/consume")
    public void videoShareConsume(@RequestBody VideoShareParam videoShareParam) {
        // The key is set on the result of copy(), not on RedisConfig.VIDEO_QUEUE itself, and the
        // whole parameter object is the pushed element. A 200 means queued, not yet counted.
        redisListAdapter.leftPush(RedisConfig.VIDEO_QUEUE.copy().setKey("videoShareQueue"), videoShareParam);
    }
}

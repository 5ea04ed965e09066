package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.param.VideoShareParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * News service calls of the msg part.
 */
@FeignClient(value = "localnews-news", contextId = "msgNewsFeignService", primary = false)
public interface NewsFeignService {

    /**
     * 小视频分享数+1
     */
    @PostMapping("/facade/video/share/consume")
    void videoShareConsume(@RequestBody VideoShareParam videoShareParam);
}

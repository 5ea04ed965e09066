package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.QuartzIntegrationFallbackFactory;
import com.zennerix.localnews.news.param.UserTopPostBuildParam;
import com.zennerix.localnews.param.AddPostClickCountParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 自由贴用户top操作定时调用
 */
@Deprecated
@FeignClient(value = "localnews-quartz",fallbackFactory = QuartzIntegrationFallbackFactory.class)
@RequestMapping("quartz")
public interface QuartzIntegrationService {

    /**
     * 取消自由贴用户置顶
     * @param param 取消置顶param
     * @return response
     */
    @PostMapping("/remove/user/post")
    ResponseEntity<String> removePostUserTopTask(@RequestBody UserTopPostBuildParam param);

    /**
     * 添加用户自由贴点击统计任务
     * @param param 点击统计param
     * @return response
     */
    @PostMapping("/add/postClick")
    ResponseEntity<String> createPostClickTask(@RequestBody AddPostClickCountParam param);

}

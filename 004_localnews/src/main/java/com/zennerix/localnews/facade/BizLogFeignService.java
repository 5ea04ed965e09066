/*
 * Feign client that reports user activity events (forum posts, replies, shares, likes, collects
 * and generic points) to the "localnews" service over POST. Each method returns void, so callers
 * get no result back, and a failed call is handled through BizLogFallbackFactory. The first five
 * methods send only query parameters, with userId and platform required and areaCode optional;
 * only point sends a request body.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.facade.fallback.BizLogFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews", fallbackFactory = BizLogFallbackFactory.class, primary = false)
public interface BizLogFeignService {
    /**
     * Reports a forum post by a user, with no target id because only the user, area and platform
     * are sent.
     */
    @PostMapping("facade/biz/log/forumSuccessed")
    void forumSuccessed(@RequestParam("userId") Long userId,
                        @RequestParam(value = "areaCode", required = false) String areaCode,
                        @RequestParam("platform") Integer platform);

    /**
     * Carries both an id and a type, so one endpoint covers replies to more than one kind of
     * target.
     */
    @PostMapping("facade/biz/log/replySuccessed")
    void replySuccessed(@RequestParam("userId") Long userId,
                        @RequestParam("id") Long id,
                        @RequestParam("type") Integer type,
                        @RequestParam(value = "areaCode", required = false) String areaCode,
                        @RequestParam("platform") Integer platform);

    @PostMapping("facade/biz/log/shareForumSuccessed")
    void shareForumSuccessed(@RequestParam("userId") Long userId,
                             @RequestParam("id") Long id,
                             @RequestParam(value = "areaCode", required = false)
                                         String areaCode,
                             @RequestParam("platform") Integer platform);

    @PostMapping("facade/biz/log/forumLikeSuccessed")
    void forumLikeSuccessed(@RequestParam("userId") Long userId,
                            @RequestParam("id") Long id,
                            @RequestParam(value = "areaCode", required = false)
                                        String areaCode,
                            @RequestParam("platform") Integer platform);

    /**
     * The type parameter comes after areaCode here but before it in replySuccessed; binding is by
     * name, so only Java callers need to mind the order.
     */
    @PostMapping("facade/biz/log/forumCollectSuccessed")
    void forumCollectSuccessed(@RequestParam("userId") Long userId, @RequestParam("id") Long id,
                               @RequestParam(value = "areaCode", required = false) String areaCode,
                               @RequestParam("type") Integer type,
                               @RequestParam("platform") Integer platform);

    /**
     * The whole PointReportParam is serialized by the configured encoder into the POST body
     * instead of query parameters.
     */
    @PostMapping("facade/biz/log/point")
    void point(@RequestBody PointReportParam param);
}

/*
 * Exposes POST endpoints for six kinds of news interaction (share, view, recommendation, click,
 * collect, comment), each passing its request parameters unchanged to the matching
 * NewsStatisticService method. The controller holds no state beyond the injected service and does
 * no checking of its own. Every handler returns void, so a call that does not throw gets an empty
 * success response. Spring rejects a request missing any required parameter before the service is
 * reached.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.msg.produce.NewsStatisticService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新闻数据变更
 **/
@Api(tags = "1-5 新闻静态数据变更",hidden = true)
@RestController
@RequestMapping("/facade/news/statistic")
public class NewsStatisticController {

    @Resource
    private NewsStatisticService newsStatisticService;

    @ApiOperation("1-5-1 推送分享数据到消息队列")
    @PostMapping("/share")
    public void pushShareData(@RequestParam("userId") Long userId,@RequestParam("newsId") Long newsId){
        // The service takes newsId before userId, the reverse of the request parameter order, so
        // keep the swap when editing these calls.
        newsStatisticService.pushShareData(newsId, userId);
    }

    @ApiOperation("1-5-2 推送阅读数据到消息队列")
    @PostMapping("/view")
    public void pushViewData(@RequestParam("userId") Long userId,@RequestParam("newsId") Long newsId){
        newsStatisticService.pushViewData(newsId, userId);
    }

    @ApiOperation("1-5-3 推送推荐数据到消息队列")
    @PostMapping("/recommended")
    public void pushRecommededData(@RequestParam("userId") Long userId,@RequestParam("newsIds") String newsIds){
        // newsIds is passed on as the raw request string, and this layer neither splits nor checks
        // it.
        newsStatisticService.pushRecommededData(newsIds, userId);
    }

    @ApiOperation("1-5-4 推送点击数据到消息队列")
    @PostMapping("/newClick")
    public void pushNewClickData(@RequestParam("userId") Long userId,@RequestParam("newsId") Long newsId){
        newsStatisticService.pushNewClickData(newsId, userId);
    }

    @ApiOperation("1-5-5 推送收藏数据到消息队列")
    @PostMapping("/collect")
    public void pushCollectData(@RequestParam("userId") Long userId,@RequestParam("newsId") Long newsId,@RequestParam("type") Byte type){
        // type is forwarded as given, with no range check on the byte here.
        newsStatisticService.pushCollectData(newsId, userId, type);
    }

    @ApiOperation("1-5-6 推送评论数据到消息队列")
    @PostMapping("/comment")
    public void pushCommentData(@RequestParam("userId") Long userId,@RequestParam("newsId") Long newsId){
        newsStatisticService.pushCommentData(newsId, userId);
    }

}

/*
 * Feign client for the localnews-news service, the same service the forum-post client targets. It
 * reads a news item's brief info and creates or updates a forum post. The read is a GET with query
 * parameters, the write a POST with a JSON body. primary is false, and the named fallback factory
 * handles failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.NewsFallbackFactory;
import com.zennerix.localnews.param.ForumPostFacadeParam;
import com.zennerix.localnews.vo.NewsBriefInfoDto;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 新闻服务接口
 */
@FeignClient(value = "localnews-news", fallbackFactory = NewsFallbackFactory.class, primary = false)
public interface NewsFeignService {


    /**
     * Only newsId is required; areaCode and userId describe the requester and may be null, in
     * which case they stay out of the query string.
     */
    @ApiOperation("4-96-1 获取新闻简略信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "newsId", value = "新闻ID", required = true),
            @ApiImplicitParam(name = "areaCode", value = "访问请求来源用户所属区域编码"),
            @ApiImplicitParam(name = "userId", value = "访问接口的用户ID")})
    @GetMapping("/facade/news/briefInfo")
    ResponseEntity<NewsBriefInfoDto> getBriefInfo(@RequestParam("newsId") Long newsId,
                                                  @RequestParam(value = "areaCode", required = false) String areaCode,
                                                  @RequestParam(value = "userId", required = false) Long userId);

    /**
     * Although it sits on the news client, this posts to the forumPost path. One call serves both
     * creating and updating, and the outcome comes back as a Message.
     */
    @PostMapping("/facade/forumPost/createOrUpdatePost")
    ResponseEntity<Message> createOrUpdatePost(@RequestBody ForumPostFacadeParam forumPostFacadeParam);


}

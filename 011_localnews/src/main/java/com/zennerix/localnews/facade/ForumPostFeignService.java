/*
 * Feign client for the forum-post facade of the localnews-news service: it creates a post, reads a
 * post's brief info, looks up a topic and reads forum rankings for an area or a user. Every method
 * returns a ResponseEntity, so callers see the HTTP status together with the decoded body. The
 * Swagger annotations only document the operations and don't change the requests that are sent.
 * primary is false, and the named fallback factory handles failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.ForumPostFallbackFactory;
import com.zennerix.localnews.vo.ForumBasicVo;
import com.zennerix.localnews.vo.ForumPostBriefInfoDto;
import com.zennerix.localnews.vo.ForumPostRankForUserVo;
import com.zennerix.localnews.vo.ForumRankVo;
import com.zennerix.localnews.vo.TopicFacadeVO;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 帖子服务接口
 */
@FeignClient(value = "localnews-news", fallbackFactory = ForumPostFallbackFactory.class, primary = false)
public interface ForumPostFeignService {

    /**
     * The ForumBasicVo is serialised into the JSON request body, and the Boolean in the response
     * carries the outcome.
     */
    @PostMapping("/facade/forumPost/createPost")
    ResponseEntity<Boolean> createPost(@RequestBody ForumBasicVo forumBasic);

    /**
     * Only postId is required; areaCode, areaName and userId describe the requester and may be
     * null, in which case Feign leaves them out of the query string.
     */
    @ApiOperation("4-95-5 获取帖子简略信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "postId", value = "帖子ID", required = true),
            @ApiImplicitParam(name = "areaCode", value = "访问请求来源用户所属区域编码"),
            @ApiImplicitParam(name = "areaName", value = "访问请求来源用户所属区域名称"),
            @ApiImplicitParam(name = "userId", value = "访问接口的用户ID")})
    @GetMapping("/facade/forumPost/briefInfo")
    ResponseEntity<ForumPostBriefInfoDto> getBriefInfo(@RequestParam("postId") Long postId,
                                                       @RequestParam(value = "areaCode", required = false) String areaCode,
                                                       @RequestParam(value = "areaName", required = false) String areaName,
                                                       @RequestParam(value = "userId", required = false) Long userId);

    /**
     * Fetches a single topic by its id and returns it as a TopicFacadeVO.
     */
    @GetMapping("/facade/forumPost/getTopicById")
    ResponseEntity<TopicFacadeVO> getTopicById(@RequestParam("id") Long id);

    /**
     * @param areaCode 用户区域
     * @param userIds  需要关联的用户
     * @return 用户列表排名
     */
    @GetMapping("/facade/forumPost/forumRank")
    ResponseEntity<List<ForumRankVo>> forumRank(@RequestParam("areaCode") String areaCode, @RequestParam("userIds") List<Long> userIds);

    /**
     * @param userId 待查询用户的user_id
     * @return 用户的排名信息
     */
    @GetMapping("/facade/forumPost/forumRankForUser")
    ResponseEntity<ForumPostRankForUserVo> forumRankForUser(@RequestParam("userId") Long userId);

}

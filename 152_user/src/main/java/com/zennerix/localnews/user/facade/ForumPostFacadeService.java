/*
 * Feign client for the forum endpoints of the localnews-news service. Each method is a GET whose
 * path is joined to the class-level prefix facade/forumPost. The methods read a topic, a
 * lightweight post summary, a full post, and a ranking of posting users. Every result comes back
 * wrapped in a ResponseEntity so callers can check the status, and failed calls go to the fallback
 * that ForumPostFallbackFactory builds.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.user.dto.TopicFacadeVO;
import com.zennerix.localnews.user.facade.fallback.ForumPostFallbackFactory;
import com.zennerix.localnews.user.vo.ForumPostVo;
import com.zennerix.localnews.user.vo.RecommendUserFacadeVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "4-95 [内部]帖子接口")
@RequestMapping("facade/forumPost")
@FeignClient(value = "localnews-news", fallbackFactory = ForumPostFallbackFactory.class, primary = false)
public interface ForumPostFacadeService {

    @ApiOperation(value = "4-95-10 根据id获取话题信息")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id", value = "话题ID", required = true),
    })
    @GetMapping("getTopicById")
    ResponseEntity<TopicFacadeVO> getTopicById(@RequestParam("id") Long id);

    /**
     * Lighter counterpart to getForumPostById. The callee skips the detail query, so use this
     * method when only the brief post fields are needed.
     */
    @ApiOperation(value = "4-95-11 获取帖子简略信息,不走详情查询（太重了）")
    @ApiImplicitParam(name = "postId", value = "帖子ID", required = true)
    @GetMapping("lightweight")
    ResponseEntity<ForumPostBriefInfoDto> getPostWithoutDetail(@RequestParam("postId") Long postId);

    /**
     * Fetches the full ForumPostVo for a single post id, given as a required query parameter.
     */
    @ApiOperation(value = "4-95-12 根据id获取话题信息")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id", value = "帖子ID", required = true),
    })
    @GetMapping("getForumPostById")
    ResponseEntity<ForumPostVo> getForumPostById(@RequestParam("id") Long id);

    /**
     * Both parameters keep the default required = true. Feign expands the userIds list into a
     * repeated userIds query parameter, one per id. Per the operation label, users are ranked by
     * how many approved posts they have.
     */
    @ApiOperation(value = "4-95-19 根据用户发帖数获取发帖用户排场（帖子状态为通过）")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "areaCode", value = "地区码",required = false),
            @ApiImplicitParam(name = "userIds", value = "需要排序已关注过的用户",required = false),
    })
    @GetMapping("getRecommendUserInfo")
    public ResponseEntity<List<RecommendUserFacadeVo>> getRecommendUserInfo(@RequestParam("areaCode")String areaCode,@RequestParam("userIds") List<Long> userIds);

}

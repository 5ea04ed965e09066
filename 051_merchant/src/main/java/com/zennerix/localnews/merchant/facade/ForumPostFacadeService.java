/*
 * Declares a Spring Cloud OpenFeign client that calls the localnews-news service with HTTP GET
 * requests under facade/forumPost, to fetch a topic, a brief or full forum post, and an area's top
 * posts. Failed calls are handled by the fallback that ForumPostFallbackFactory builds, and
 * primary = false leaves this bean unmarked as the primary candidate for injection.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.merchant.dto.ShareContentDTO;
import com.zennerix.localnews.merchant.dto.TopicFacadeVO;
import com.zennerix.localnews.merchant.facade.fallback.ForumPostFallbackFactory;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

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
@FeignClient(value = "localnews-news",fallbackFactory = ForumPostFallbackFactory.class, primary = false)
public interface ForumPostFacadeService {

    /**
     * Returns the topic with the given id inside a ResponseEntity, so callers can check the HTTP
     * status before reading the body.
     */
    @ApiOperation("4-95-10 根据id获取话题信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "话题ID", required = true)
    })
    @GetMapping("getTopicById")
    ResponseEntity<TopicFacadeVO> getTopicById(@RequestParam("id") Long id);

    /**
     * Prefer this over getForumPostById when only summary fields are needed, since it skips the
     * heavier detail query.
     */
    @ApiOperation("4-95-11 获取帖子简略信息,不走详情查询（太重了）")
    @ApiImplicitParam(name = "postId", value = "帖子ID", required = true)
    @GetMapping("lightweight")
    ResponseEntity<ForumPostBriefInfoDto> getPostWithoutDetail(@RequestParam("postId") Long postId);

    /**
     * Fetches the full ForumPostVo for a post id.
     */
    @ApiOperation(value = "4-95-12 根据id获取话题信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id",value="帖子ID",required = true)
    })
    @GetMapping("getForumPostById")
    ResponseEntity<ForumPostVo> getForumPostById(@RequestParam("id") Long id);


    /**
     * Returns the area's top news posts as a list of shareable content entries.
     */
    @ApiOperation(value = "4-95-13 获取某个地区下的热门新闻帖子")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value="地区编码")
    })
    @GetMapping("getTopPost")
    ResponseEntity<List<ShareContentDTO>> getTopPost(@RequestParam("areaCode") String areaCode);

}

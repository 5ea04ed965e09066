/*
 * Declares an OpenFeign client for the localnews-news service that the merchant module uses to
 * read topics and posts, list an area's popular posts and create a post. Each call becomes an HTTP
 * request whose path is declared relative to facade/forumPost, and query values are bound by the
 * names given in @RequestParam. The contextId merchantForumPost keeps this client's bean and
 * configuration apart from other clients of the same service. ForumPostFallbackFactory provides
 * the substitute implementation used on failure when fallbacks are enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.merchant.dto.ShareContentDTO;
import com.zennerix.localnews.merchant.dto.TopicFacadeVO;
import com.zennerix.localnews.merchant.facade.fallback.ForumPostFallbackFactory;
import com.zennerix.localnews.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 内部帖子接口
 */
@Api(tags = "4-95 [内部]帖子接口")
@RequestMapping("facade/forumPost")
@FeignClient(value="localnews-news", contextId = "merchantForumPost", fallbackFactory= ForumPostFallbackFactory.class, primary = false)
public interface ForumPostFeignService{

    @ApiOperation(value = "4-95-10 根据id获取话题信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "话题ID", required = true)
    })
    @GetMapping("getTopicById")
    ResponseEntity<TopicFacadeVO> getTopicById(@RequestParam("id") Long id);

    /**
     * Calls the lightweight endpoint, which its summary says skips the heavy detail query; use it
     * when only brief post fields are needed.
     */
    @ApiOperation(value = "4-95-11 获取帖子简略信息,不走详情查询（太重了）")
    @ApiImplicitParam(name = "postId", value = "帖子ID", required = true)
    @GetMapping("lightweight")
    ResponseEntity<ForumPostBriefInfoDto> getPostWithoutDetail(@RequestParam("postId")Long postId);

    @ApiOperation(value = "4-95-12 根据id获取话题信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子ID", required = true)
    })
    @GetMapping("getForumPostById")
    ResponseEntity<ForumPostVo> getForumPostById(@RequestParam("id") Long id);


    @ApiOperation(value = "4-95-13 获取某个地区下的热门新闻帖子")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "地区编码")
    })
    @GetMapping("getTopPost")
    ResponseEntity<List<ShareContentDTO>> getTopPost(@RequestParam("areaCode") String areaCode);

    /**
     * Returns a bare Boolean rather than a ResponseEntity, so the HTTP status never reaches the
     * caller; the post data is sent as the JSON body.
     */
    @ApiOperation(value = "4-95-1 生成帖子")
    @PostMapping("createPost")
    Boolean createPost(@RequestBody ForumBasicVo forumBasicVo);

    @ApiOperation(value = "4-95-19 根据帖子ID获取所属话题简略信息")
    @GetMapping("getTopicInfoByForumId")
    ResponseEntity<TopicFacadeVO> getTopicByForumId(@RequestParam("forumId") Long forumId);
}

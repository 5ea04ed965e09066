/*
 * Exposes internal HTTP endpoints for posts, each a thin delegation to one of four injected
 * services: post creation, click counting, share ranking, and the post facade service for reads
 * and batch updates. Most results are wrapped in ResponseEntity.ok. The recent-posts endpoint
 * returns its list directly, and the click and video endpoints return nothing, so Spring answers
 * those with a plain 200. Apart from the required request parameters that Spring binding enforces,
 * no input is checked here.
 */
package com.zennerix.localnews.news.controller;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.model.dto.ForumPostBriefInfoDto;
import com.zennerix.localnews.news.model.dto.ShareContentDTO;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.model.vo.RecommendUserFacadeVo;
import com.zennerix.localnews.news.post.ForumPostFacadeService;
import com.zennerix.localnews.news.service.ShareRankService;
import com.zennerix.localnews.news.vo.TranscodeMap;
import com.zennerix.localnews.vo.TopicFacadeVO;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Internal post endpoints that the activity, merchant, user, IM, thirdparty and quartz parts call.
 */
@Api(tags = "4-95 [内部]帖子接口")
@RestController
@RequestMapping("facade/forumPost")
public class ForumPostFacadeController {

    private final ForumPostFacadeService forumPostFacadeService;

    private final PostCreateService postCreateService;

    private final PostClickService postClickService;

    private final ShareRankService shareRankService;

    /**
     * Spring injects all four services through this single constructor.
     */
    public ForumPostFacadeController(ForumPostFacadeService forumPostFacadeService, PostCreateService postCreateService,
                                     PostClickService postClickService, ShareRankService shareRankService) {
        this.forumPostFacadeService = forumPostFacadeService;
        this.postCreateService = postCreateService;
        this.postClickService = postClickService;
        this.shareRankService = shareRankService;
    }

    @ApiOperation(value = "4-95-1 生成帖子")
    @PostMapping("createPost")
    public ResponseEntity<Boolean> createPost(@RequestBody ForumBasicVo forumBasicVo) {
        // Always passes a fresh BasicParam and false, and returns only the success flag of the
        // resulting Message, so callers lose its text and data.
        return ResponseEntity.ok(postCreateService.saveUserPost(forumBasicVo, new BasicParam(), false).isSuccess());
    }

    /**
     * The body carries the post and the caller's base parameters side by side.
     */
    @ApiOperation(value = "4-95-2 发布或编辑帖子")
    @PostMapping("createOrUpdatePost")
    public ResponseEntity<Message> createOrUpdatePost(@RequestBody JSONObject param) {
        // The same flat JSON body is converted twice, once to ForumBasicVo and once to BasicParam,
        // so fields of both types are read from one object; a field name both types share gets the
        // same value in each. Unlike createPost, the whole Message is returned.
        return ResponseEntity.ok(postCreateService.saveUserPost(param.toJavaObject(ForumBasicVo.class),
                param.toJavaObject(BasicParam.class), false));
    }

    @ApiOperation(value = "4-95-5 获取帖子简略信息")
    @GetMapping("briefInfo")
    public ResponseEntity<ForumPostBriefInfoDto> getBriefInfo(@RequestParam("postId") Long postId,
                                                              @RequestParam(value = "areaCode", required = false) String areaCode,
                                                              @RequestParam(value = "areaName", required = false) String areaName,
                                                              @RequestParam(value = "userId", required = false) Long userId) {
        // Only userId and areaCode reach the service; the fourth argument is always null here.
        return ResponseEntity.ok(forumPostFacadeService.getBriefInfo(postId, userId, areaCode, null));
    }

    @ApiOperation(value = "4-95-6 获取帖子摘要信息")
    @GetMapping("brief")
    public ResponseEntity<ForumPostBriefInfoDto> getBrief(@RequestParam("postId") Long postId) {
        // Makes exactly the same call as the lightweight endpoint, with only postId set.
        return ResponseEntity.ok(forumPostFacadeService.getBriefInfo(postId, null, null, null));
    }

    @ApiOperation(value = "4-95-10 根据id获取话题信息")
    @GetMapping("getTopicById")
    public ResponseEntity<TopicFacadeVO> getTopicById(@RequestParam("id") Long id) {
        return ResponseEntity.ok(forumPostFacadeService.getTopicById(id));
    }

    @ApiOperation(value = "4-95-11 获取帖子简略信息,不走详情查询（太重了）")
    @GetMapping("lightweight")
    public ResponseEntity<ForumPostBriefInfoDto> getPostWithoutDetail(@RequestParam("postId") Long postId) {
        // Identical to the brief endpoint: postId plus three nulls.
        return ResponseEntity.ok(forumPostFacadeService.getBriefInfo(postId, null, null, null));
    }

    @ApiOperation(value = "4-95-13 获取某个地区下的热门新闻帖子")
    @GetMapping("getTopPost")
    public ResponseEntity<List<ShareContentDTO>> getTopPost(@RequestParam("areaCode") String areaCode) {
        // Ranking and selection for the area are left entirely to the share rank service.
        return ResponseEntity.ok(shareRankService.getTopPost(areaCode));
    }

    @ApiOperation(value = "4-95-19 根据用户发帖数获取发帖用户排行（帖子状态为通过）")
    @GetMapping("getRecommendUserInfo")
    public ResponseEntity<List<RecommendUserFacadeVo>> getRecommendUserInfo(@RequestParam("areaCode") String areaCode,
                                                                            @RequestParam("userIds") List<Long> userIds) {
        // Spring binds userIds from a comma-separated value or from repeated parameters, e.g.
        // userIds=1,2 or userIds=1&userIds=2.
        return ResponseEntity.ok(forumPostFacadeService.getRecommendUserInfo(areaCode, userIds));
    }

    @ApiOperation(value = "4-95-20 获取已浏览帖子的用户")
    @GetMapping("viewed/users")
    public ResponseEntity<List<Long>> getViewedPostUserIds(@RequestParam("postId") Long postId) {
        // Returns the ids of users recorded as having viewed the post.
        return ResponseEntity.ok(forumPostFacadeService.getViewedPostUserIds(postId));
    }

    @ApiOperation(value = "4-95-21 获取最近的可统计点击的帖子")
    @GetMapping("recentPosts")
    public List<ForumPostClickCountVo> getRecentPosts(@RequestParam("clickCountLimit") Integer clickCountLimit) {
        // Returns the list unwrapped; Spring still serializes it with status 200.
        return forumPostFacadeService.getRecentPosts(clickCountLimit);
    }

    @ApiOperation(value = "4-95-22 批量增加帖子点击量")
    @PostMapping("batchAddClick")
    public void batchAddClick(@RequestBody List<ForumPostClickCountVo> posts) {
        // The posts list, each with its click count, is handed over whole; Spring answers with 200
        // and an empty body.
        postClickService.batchAddClick(posts);
    }

    @ApiOperation(value = "4-95-23 批量更新帖子转码视频")
    @PostMapping("batchUpdatePostVideo")
    public void batchUpdatePostVideo(@RequestBody List<TranscodeMap> transcodeMaps) {
        // Each TranscodeMap is passed through unchanged to the facade service.
        forumPostFacadeService.batchUpdatePostVideo(transcodeMaps);
    }
}

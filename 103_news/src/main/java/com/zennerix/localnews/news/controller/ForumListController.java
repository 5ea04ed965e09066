/*
 * Exposes read-only GET endpoints under {version}/news/list that return lists of forum posts, each
 * handler passing its bound request object straight to one injected service and wrapping the
 * result without further processing. Post-list queries go to PostListService: by scene, by user,
 * followed users, home page and id list. The area share ranking goes to ShareRankService and
 * pinned posts to ToppingPostService. Endpoints answer in one of two envelopes, Json from
 * ResultUtil.genSuccessResult or ResponseJson.ok, depending on the handler.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.dto.ShareContentDTO;
import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.ForumToppingPostListQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.vo.FollowUserForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumToppingPostDTO;
import com.zennerix.localnews.news.service.ShareRankService;
import com.zennerix.localnews.news.service.ToppingPostService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.param.BasicParam;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-01 帖子的各种列表接口")
@RestController
@RequestMapping("{version}/news/list")
public class ForumListController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(ForumListController.class);

    private PostListService postListService;
    private final ShareRankService shareRankService;
    private final ToppingPostService toppingPostService;

    @ApiOperation(value = "9-01-1 [v1]获取不同场景下的帖子列表",
            notes = "场景包括：0热门 1精选 2最新 3社区首页")
    @GetMapping("getPostPage")
    @ApiVersion(1)
    public Json<PageWarper<ForumPostVo>> getPostPage(@Valid ForumPostListQueryParam param) {
        // @Valid makes Spring check the constraints declared on ForumPostListQueryParam before
        // this call, so an invalid query is rejected without reaching the service; per the API
        // notes the scene value picks hot, featured, latest or community-home listing.
        return ResultUtil.genSuccessResult(postListService.listForumPost(param));
    }

    @ApiOperation(value = "9-01-2 [v1]获取用户发帖列表",
            notes = "在私聊、我的帖子、我的收藏中显示用户的对应帖子信息")
    @GetMapping("security/getPostPageByUser")
    @ApiVersion(1)
    public Json<PageWarper<ForumPostVo>> getPostPageByUser(ForumPostListUserQueryParam param) {
        // Unlike getPostPage, the parameter carries no @Valid, so no bean validation runs here and
        // any checks are left to listForumPostByUser.
        return ResultUtil.genSuccessResult(postListService.listForumPostByUser(param));
    }

    @ApiOperation(value = "9-01-3 [v1]关注用户帖子列表",
            notes = "在本地圈-关注tab中显示当前用户关注的用户发帖信息")
    @GetMapping("followUserForums")
    @ApiVersion(1)
    public ResponseJson<FollowUserForumPostVo> followUserForums(@Valid FollowUserForumsParam param, BasicParam basicParam) {
        // Spring binds both the validated query and the BasicParam from the same request
        // parameters and hands them to the service together.
        return ResponseJson.ok(postListService.getFollowedUserForumList(param, basicParam));
    }

    @ApiOperation(value = "9-01-4 [v1]个人主页 帖子列表",
            notes = "进入个人主页后显示帖子列表，分为主态和客态")
    @GetMapping("getHomePagePostList")
    @ApiVersion(1)
    public Json<PageWarper<ForumPostVo>> getHomePagePostList(HomePagePostParam param, BasicParam basicParam) {
        // Per the API notes, the service decides between the owner's view and a visitor's view of
        // the home page.
        return ResultUtil.genSuccessResult(postListService.getHomePagePostList(param, basicParam));
    }

    @ApiImplicitParams({
            @ApiImplicitParam(name = "postIds", value = "帖子id列表，逗号分隔", required = true)
    })
    @ApiOperation(value = "9-01-5 [v1]根据帖子id列表获取帖子列表", notes = "暂时不知道哪里调用到了")
    @GetMapping("public/getPostListByIds")
    public Json<List<ForumPostVo>> getPostListByIds(String postIds) {
        // postIds arrives as one comma-separated string, for example "12,34", and is passed
        // unchanged; splitting it is left to getPostListByIds.
        return ResultUtil.genSuccessResult(postListService.getPostListByIds(postIds));
    }

    @ApiOperation(value = "9-01-6 [v1]获取某地区阅读排行靠前的内容，用于分享", notes = "需要分享帖子的地方，获取当前区域可用于分享的一些帖子")
    @GetMapping("top")
    @ApiVersion(1)
    public ResponseJson<List<ShareContentDTO>> getTopToShare(BaseAreaCodeParam param) {
        // Only the area code is read from the param; per the API notes the result is the area's
        // most-read posts available for sharing.
        return ResponseJson.ok(shareRankService.getTopPost(param.getAreaCode()));
    }

    /**
     * @param param 查询参数
     * @return 本地圈置顶帖子
     */
    @ApiOperation(value = "9-01-7 [v1]本地圈置顶帖子列表", notes = "获取本地圈置顶帖子列表")
    @GetMapping("getForumToppingPost")
    @ApiVersion(1)
    public ResponseJson<List<ForumToppingPostDTO>> getForumToppingPost(@Valid ForumToppingPostListQueryParam param) {
        return ResponseJson.ok(toppingPostService.getForumToppingPost(param));
    }

    /**
     * Spring injects the three services through this constructor, the only place the fields are
     * set.
     */
    public ForumListController(PostListService postListService,
                               ShareRankService shareRankService,
                               ToppingPostService toppingPostService) {
        this.postListService = postListService;
        this.shareRankService = shareRankService;
        this.toppingPostService = toppingPostService;
    }
}

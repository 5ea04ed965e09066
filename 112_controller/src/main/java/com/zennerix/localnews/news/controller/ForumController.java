/*
 * Serves the community forum HTTP API under api/forum: forums and topics by area, post lists, post
 * detail, create and edit, delete, likes, collecting, reports, shares, detail recommendations and
 * hot lists. Each handler binds query, form or JSON body values and sometimes checks them. It then
 * hands them to at most one injected service and wraps the result in a response envelope. The
 * services set by the constructor are the only state kept between requests. Handlers up to 4-10-24
 * answer through ResultUtil's Json envelope; the later ones use ResponseJson.ok, a different
 * envelope type.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.localnews.news.action.PostReportService;
import com.zennerix.localnews.news.action.PostShareService;
import com.zennerix.localnews.news.activity.ForumPostGuideService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.create.PostCreateService;
import com.zennerix.localnews.news.detail.ForumPostDetailService;
import com.zennerix.localnews.news.detail.context.PostDetailOriginalParam;
import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.forum.ForumService;
import com.zennerix.localnews.news.list.PostListService;
import com.zennerix.localnews.news.model.dto.ForumPostCreateDTO;
import com.zennerix.localnews.news.model.dto.ForumPostLikeDTO;
import com.zennerix.localnews.news.model.dto.ForumPostTodayDTO;
import com.zennerix.localnews.news.model.dto.HotForumListShareDTO;
import com.zennerix.localnews.news.model.dto.PostLikeDto;
import com.zennerix.localnews.news.model.param.FollowUserForumsParam;
import com.zennerix.localnews.news.model.param.ForumPostCollectParam;
import com.zennerix.localnews.news.model.param.ForumPostInformParam;
import com.zennerix.localnews.news.model.param.ForumPostListQueryParam;
import com.zennerix.localnews.news.model.param.ForumPostListUserQueryParam;
import com.zennerix.localnews.news.model.param.HomePagePostParam;
import com.zennerix.localnews.news.model.param.HotForumListShareParam;
import com.zennerix.localnews.news.model.param.HotForumsParam;
import com.zennerix.localnews.news.model.param.action.PostLikeSaveParam;
import com.zennerix.localnews.news.model.param.action.SharePostParam;
import com.zennerix.localnews.news.model.vo.FollowUserForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumBasicVo;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.ForumVo;
import com.zennerix.localnews.news.model.vo.HotForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.post.HotPostService;
import com.zennerix.localnews.news.post.PostRecommendIntegrationService;
import com.zennerix.localnews.news.recommend.RecommendPostService;
import com.zennerix.localnews.news.service.NewsCollectService;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.localnews.news.vo.NewsCollect;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every route below is relative to api/forum. BaseController supplies the combo() check chain that
 * several handlers call before delegating.
 */
@Api(tags = "4-10 社区版块信息相关接口")
@RestController
@RequestMapping("api/forum")
public class ForumController extends BaseController {

    /**
     * Collaborators are assigned once, in the constructor, and only read afterwards, so requests
     * share no mutable state through them.
     */
    private ForumPostService forumPostService;
    private ForumProperties forumProperties;
    private ForumTopicService forumTopicService;
    private ForumService forumService;
    private ForumPostDetailService forumPostDetailService;
    private HotPostService hotPostService;
    private PostListService postListService;
    private PostLikeService postLikeService;
    private ForumPostGuideService forumPostGuideService;
    private RecommendPostService recommendPostService;
    private PostReportService postReportService;
    private PostShareService postShareService;
    private NewsCollectService newsCollectService;
    private PostRecommendIntegrationService postRecommendIntegrationService;
    private PostCreateService postCreateService;
    @ApiOperation(value = "4-10-1 根据地区获取版块列表", httpMethod = "GET")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "areaCode", value = "地区", required = true),
            @ApiImplicitParam(name = "size", value = "展示数量(默认为-1表示展示全部)"),
            @ApiImplicitParam(name = "userId", value = "用户id")
    })
    @GetMapping(value = "getForumListByArea")
    public Json<List<ForumVo>> getForumListByArea(@RequestParam("areaCode") String areaCode,
                                                  @RequestParam(value = "size", required = false) Integer size,
                                                  @RequestParam("userId") Long userId,
                                                  BasicParam basicParam) throws BindException {
        // Declares that areaCode is non-blank and at most 12 long and that userId is non-blank;
        // valid() evaluates these rules before forumService is reached.
        combo()
                .prop("areaCode", areaCode).notBlank("地区编码不能为空").max(12L, "最长长度只能为12")
                .prop("userId", userId).notBlank("用户id不能为空")
                .valid();
        // basicParam goes to listForum alongside the checked values. The topic endpoint below has
        // no counterpart to it.
        return ResultUtil.genSuccessResult(forumService.listForum(areaCode, size, userId,basicParam));
    }

    /**
     * Unlike the forum list, areaCode is optional here and nothing is checked in the controller. A
     * missing areaCode, size or postPage reaches listTopic as null, and only userId is enforced by
     * binding.
     */
    @ApiOperation(value = "4-10-2 根据地区获取话题列表", httpMethod = "GET")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "areaCode", value = "地区", required = true),
            @ApiImplicitParam(name = "size", value = "展示数量(默认为-1表示展示全部)"),
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "postPage", value = "是否发帖页面, 0否1是")
    })
    @GetMapping(value = "getTopicListByArea")
    public Json<List<TopicVo>> getTopicListByArea(@RequestParam(value = "areaCode", required = false) String areaCode,
                                                  @RequestParam(value = "size", required = false) Integer size,
                                                  @RequestParam("userId") Long userId,
                                                  @RequestParam(value = "postPage", required = false) Integer postPage) throws BindException {
        return ResultUtil.genSuccessResult(forumTopicService.listTopic(areaCode, size, userId, postPage));
    }


    @ApiOperation(value = "4-10-3 根据id获取版块", httpMethod = "GET")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码"),
            @ApiImplicitParam(name = "userId", value = "用户id")
    })
    @GetMapping(value = "getForumById")
    public Json<ForumVo> getForumById(Long id, Long userId, String areaCode) throws BindException {
        // The same area code and user id rules as the forum list, plus a non-blank board id. All
        // three must pass valid() before getForumDetail is called.
        combo()
                .prop("areaCode", areaCode).notBlank("地区编码不能为空").max(12L, "最长长度只能为12")
                .prop("userId", userId).notBlank("用户id不能为空")
                .prop("id", id).notBlank("板块id不能为空")
                .valid();
        return ResultUtil.genSuccessResult(forumService.getForumDetail(id, userId, areaCode));
    }

    /**
     * type is optional and passed through untouched, so a request without it reaches
     * getTopicDetailNew with null.
     */
    @ApiOperation(value = "4-10-4 根据id获取话题", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码"),
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "type", value ="3.10.0  发帖按钮过来的type值  910001：随便聊聊" +
                    "    910002：本地爆料  为详情弹窗用 可为空")
    })
    @GetMapping(value = "getTopicById")
    public Json<TopicVo> getTopicById(Long id, Long userId, String areaCode, Integer type) throws BindException {
        // Mirrors getForumById's checks, but the id message refers to a topic. This is the gate in
        // front of getTopicDetailNew.
        combo()
                .prop("areaCode", areaCode).notBlank("地区编码不能为空").max(12L, "最长长度只能为12")
                .prop("userId", userId).notBlank("用户id不能为空")
                .prop("id", id).notBlank("话题id不能为空")
                .valid();
        return ResultUtil.genSuccessResult(forumTopicService.getTopicDetailNew(id, userId, areaCode, type));
    }
    @ApiOperation(value = "4-10-5 根据版块或话题获取帖子列表", httpMethod = "GET")
    @GetMapping("getPostPage")
    public Json<com.zennerix.localnews.news.vo.PageWarper<ForumPostVo>> getPostPage(@Valid ForumPostListQueryParam param, BasicParam basicParam) {
        return ResultUtil.genSuccessResult(postListService.listForumPost(param));
    }

    @ApiOperation(value = "4-10-6 根据用户及类型获取帖子列表", httpMethod = "GET")
    @GetMapping("getPostPageByUser")
    public Json<com.zennerix.localnews.news.vo.PageWarper<ForumPostVo>> getPostPageByUser(ForumPostListUserQueryParam param) {
        return ResultUtil.genSuccessResult(postListService.listForumPostByUser(param));
    }


    /**
     * This handler takes the newidea component BasicParam rather than the imported common
     * BasicParam, so the two types must not be swapped when editing the signature.
     */
    @ApiOperation(value = "4-10-7 根据id获取帖子详情", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "shareUserId", value = "转发者用户id"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码")
    })
    @GetMapping("getPostDetailById")
    public Json<ForumPostVo> getPostDetailById(Long id, Long userId, @RequestParam(value = "shareUserId", required = false) Long shareUserId,
                                               @RequestParam(value = "areaCode", required = false) String areaCode,
                                               com.zennerix.newidea.component.param.BasicParam basicParam, HttpServletRequest request) {
        // Bundles everything the detail service needs into one context object. Besides the request
        // values, it carries the caller's IP taken from the servlet request, so the service never
        // needs the HttpServletRequest itself.
        PostDetailOriginalParam param = new PostDetailOriginalParam();
        param.setId(id);
        param.setUserId(userId);
        param.setShareUserId(shareUserId);
        param.setIp(WebUtils.getIpAddr(request));
        param.setBasicParam(basicParam);
        param.setAreaCode(areaCode);
        return ResultUtil.genSuccessResult(forumPostDetailService.get(param));
    }

    @ApiOperation(value = "4-10-8 发布或编辑帖子", httpMethod = "POST", notes = "首次发帖奖励100小红花，每天10次发帖获得20小红花")
    @PostMapping(value = "public/createOrUpdatePost")
    public Json<ForumPostCreateDTO> createOrUpdatePost(@RequestBody ForumBasicVo forumBasicVo, com.zennerix.newidea.component.param.BasicParam basicParam) {
        // The third argument is fixed to false for this endpoint. Success or failure is reported
        // through the returned Message rather than an exception.
        Message message = postCreateService.saveUserPost(forumBasicVo, basicParam, false);
        if (!message.isSuccess()) {
            // On failure only the first message text is returned, so any further messages the
            // service added are dropped from the response.
            return ResultUtil.genFailedResult(message.getMessages().get(0));
        }

        // The DTO is read from the Message under the key completeTaskAndPush, and the cast assumes
        // the service stores a ForumPostCreateDTO there. A value of another type would raise
        // ClassCastException at this line.
        ForumPostCreateDTO forumPostCreateDTO = (ForumPostCreateDTO) message.getParam("completeTaskAndPush");
        // When the service put nothing under that key, an empty DTO is sent instead. A successful
        // call therefore always returns a non-null data object.
        if(null==forumPostCreateDTO){
            forumPostCreateDTO=new ForumPostCreateDTO();
        }
        return ResultUtil.genSuccessResult(forumPostCreateDTO);
    }

    @ApiOperation(value = "4-10-9 删除帖子", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true)
    })
    @PostMapping(value = "delete")
    public Json<Boolean> delete(Long id) {
        // The failure branch uses getLastMessage, whereas createOrUpdatePost uses the first
        // message. Which text the client sees depends on that choice.
        Message message = forumPostService.deleteForumPost(id);
        if (message.isSuccess()) {
            return ResultUtil.genSuccessResult();
        }
        return ResultUtil.genFailedResult(message.getLastMessage());
    }

    @Deprecated
    @ApiOperation(value = "4-10-10 帖子点击次数+1", httpMethod = "POST", notes = "暂时不用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "帖子id", required = true)
    })
    @PostMapping("addClick")
    public Json addClick(Long id) {
        return ResultUtil.genSuccessResult();
    }

    /**
     * Deprecated in favour of new/like (4-10-17). Both routes end in the same doLikeForumPost
     * call.
     */
    @Deprecated
    @ApiOperation(value = "4-10-11 [旧版]点赞、取消点赞", notes = "点赞、取消点赞")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "postId", value = "帖子ID", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "type", value = "0：取消点赞，1：点赞", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    @PostMapping(value = "like")
    public Json like(Long postId, Long userId, int type, String areaCode
            , BasicParam basicParam) {
        // Only userId, postId and platform are copied into the save param; nickname and avatar
        // stay unset on this route. The result of doLikeForumPost is not inspected, so the client
        // always gets success.
        PostLikeSaveParam saveParam = new PostLikeSaveParam();
        saveParam.setUserId(userId);
        saveParam.setPostId(postId);
        saveParam.setPlatform(basicParam.getPlatform());
        postLikeService.doLikeForumPost(saveParam);
        return ResultUtil.genSuccessResult();
    }

    /**
     * Binds userId, postId, platform and areaCode from the request into ForumPostCollectParam,
     * with no validation annotation.
     */
    @ApiOperation("4-10-12 收藏或取消收藏帖子")
    @RequestMapping(value = "collect", method = RequestMethod.POST)
    public Json collect(ForumPostCollectParam forumPostCollectParam) {
        // The third NewsCollect argument is the fixed byte 3 for every request through this
        // endpoint. The same collectNews call receives platform and areaCode separately.
        NewsCollect newsCollect = new NewsCollect(forumPostCollectParam.getUserId(), forumPostCollectParam.getPostId(), (byte)3);
        newsCollectService.collectNews(newsCollect, forumPostCollectParam.getPlatform(), forumPostCollectParam.getAreaCode());
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation("4-10-13 帖子举报")
    @RequestMapping(value = "inform", method = RequestMethod.POST)
    public Json inform(ForumPostInformParam forumPostInformParam) {
        // Whatever doInformForumPost returns becomes the data of a success envelope. Any refusal
        // has to be expressed inside that value, because this handler never builds a failed
        // result.
        return ResultUtil.genSuccessResult(postReportService.doInformForumPost(forumPostInformParam));
    }

    /**
     * postId, userId and areaCode are required by binding. type is the only optional value and is
     * defaulted in the body.
     */
    @ApiOperation(value = "4-10-14 帖子分享获得金币（返回类和新闻一样）", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "postId", value = "帖子ID", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true),
            @ApiImplicitParam(name = "type", value = "默认为1 类型：1 普通分享  2 小程序详情弹窗转发（每天一次可获得80红花）3.补签分享 " +
                    "4.任务点转发获取推荐池文章分享")
    })
    @RequestMapping(value = "share", method = RequestMethod.POST)
    public Json<NewsCompleTaskDTO> share(@RequestParam("postId") Long postId,
                                         @RequestParam("userId") Long userId,
                                         @RequestParam("areaCode") String areaCode,
                                         @RequestParam(value = "type", required = false) Byte type,
                                         BasicParam basicParam) {
        // An absent type is treated as 1, matching the documented default. For example, a share
        // sent without type reaches the service as type 1, while type=2 is passed through
        // unchanged.
        if(null==type){
            type=(byte)1;
        }
        // Builds a SharePostParam from the request values and the platform in basicParam. The
        // service result is returned as NewsCompleTaskDTO, the same return class as news sharing.
        return ResultUtil.genSuccessResult(postShareService.doShareForumPost(SharePostParam.builder().userId(userId).postId(postId).areaCode(areaCode).type(type).platform(basicParam.getPlatform()).build()));

    }


    /**
     * Every parameter, platform included, is optional. platform is read as a plain request value
     * instead of through BasicParam. Per the notes, a size of 15 yields 5 local news items and 10
     * posts, and a size of 5 yields 2 and 3.
     */
    @ApiOperation(value = "4-10-15 帖子详情相关推荐", httpMethod = "GET", notes = "如果是15条，则5条本地新闻 10条帖子，如果是5条，则2条本地，3条帖子")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "postId", value = "帖子ID", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID"),
            @ApiImplicitParam(name = "areaCode", value = "地区编号"),
            @ApiImplicitParam(name = "size", value = "推荐个数")
    })
    @GetMapping(value = "detail/recommend")
    public Json<List<News4Client>> recommend(@RequestParam(value = "postId", required = false) Long postId,
                                             @RequestParam(value = "userId", required = false)Long userId,
                                             @RequestParam(value = "areaCode", required = false)String areaCode,
                                             @RequestParam(value = "size", required = false) Integer size,
                                             @RequestParam(value = "platform",required = false)Integer platform) {

        // The service takes size before areaCode, the reverse of the request order, so keep that
        // order when changing either signature.
        return ResultUtil.genSuccessResult(postRecommendIntegrationService.listPostDetailRecommend(postId, userId, size, areaCode, platform));
    }


    /**
     * This route only adds a like. The documented required flags for userNickname and headImg are
     * looser in binding, so both may reach the service as null.
     */
    @ApiOperation(value = "4-10-17 [新版]帖子点赞", notes = "帖子点赞，无法取消点赞哦亲")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "postId", value = "帖子ID", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "userNickname", value = "用户昵称", required = true),
            @ApiImplicitParam(name = "headImg", value = "用户头像", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = false)
    })
    @PostMapping(value = "new/like")
    public Json<PostLikeDto> newLike(@RequestParam(value = "postId", required = true) Long postId,
                                     @RequestParam(value = "userId", required = true) Long userId,
                                     @RequestParam(value = "userNickname", required = false) String userNickname,
                                     @RequestParam(value = "headImg", required = false) String headImg,
                                     @RequestParam(value = "areaCode", required = true) String areaCode, BasicParam basicParam) {
        //根据用户id、帖子id加锁，防止短时间多次访问：锁在 doLikeForumPost 内以同一个 key 获取
        PostLikeSaveParam saveParam = new PostLikeSaveParam();
        // Unlike the deprecated like route, nickname and avatar are carried along with the ids and
        // platform.
        saveParam.setPostId(postId);
        saveParam.setUserId(userId);
        saveParam.setUserNickname(userNickname);
        saveParam.setHeadImg(headImg);
        saveParam.setPlatform(basicParam.getPlatform());
        PostLikeDto postLikeDto = postLikeService.doLikeForumPost(saveParam);
        // A null result from doLikeForumPost is the only failure signal here. It becomes a failed
        // result with an empty message, so clients cannot tell the reason from the message text.
        if (null != postLikeDto) {
            return ResultUtil.genSuccessResult(postLikeDto);
        }
        return ResultUtil.genFailedResult("");
    }

    /**
     * devcId is optional and passed through as null when missing.
     */
    @ApiOperation(value = "4-10-18 根据帖子id获得点赞列表", httpMethod = "GET")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "postId", value = "帖子id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "devcId", value = "设备id", required = false)
    })
    @GetMapping("getPostLikeDetailById")
    public Json<List<ForumPostLikeDTO>> getPostLikeDetailById(Long postId, Long userId, String devcId) {
        return ResultUtil.genSuccessResult(postLikeService.getPostLikeDetail(postId, userId,devcId));
    }


    /**
     * The comma-separated ids arrive as one raw string. Splitting and parsing them is left
     * entirely to getPostListByIds.
     */
    @ApiOperation(value = "4-10-19 根据帖子id列表获取帖子列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "postIds", value = "帖子id列表，逗号分隔", required = true)
    })
    @GetMapping("public/getPostListByIds")
    public Json<List<ForumPostVo>> getPostListByIds(String postIds) {
        return ResultUtil.genSuccessResult(postListService.getPostListByIds(postIds));
    }

    /**
     * Takes no input, so every caller gets the same reward post carousel.
     */
    @ApiOperation(value = "4-10-20 获取现金奖励帖子轮播列表")
    @GetMapping("getRewardPostList")
    public Json<List<ForumPostVo>> getRewardPostList() {
        return ResultUtil.genSuccessResult(postListService.getRewardPostList());
    }

    /**
     * The returned value is a link, not a redirect. The base address comes from ForumProperties
     * and all three parameters are optional.
     */
    @ApiOperation(value = "4-10-21 获取爆料有奖页面地址")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "isLogin", value = "是否登录", required = false),
            @ApiImplicitParam(name = "userId", value = "用户id", required = false),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = false)
    })
    @GetMapping("getPublishRewardUrl")
    public Json<String> getPublishRewardUrl(@RequestParam(value = "isLogin", required = false) String isLogin,
                                            @RequestParam(value = "userId", required = false) String userId,
                                            @RequestParam(value = "areaCode", required = false) String areaCode) {
        // The query string is built by plain concatenation in a fixed order. For example,
        // isLogin=1, userId=5 and areaCode=330100 give the base URL followed by
        // ?isLogin=1&userId=5&areaCode=330100.
        return ResultUtil.genSuccessResult(forumProperties.getPublishRewardUrl() + "?isLogin="
                + isLogin + "&userId=" + userId + "&areaCode=" + areaCode);
    }

    /**
     * lastRequestTime is bound directly into a Date, so its accepted text format depends on the
     * application's conversion setup. The answer comes from getContentUpdate for the given area.
     */
    @ApiOperation(value = "4-10-22 本地圈是否有内容更新 true有更新;false 无新内容更新")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "lastRequestTime", value = "用户id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    @GetMapping(value = "haveContentUpdate")
    public Json<Boolean> haveContentUpdate(Date lastRequestTime, String areaCode) {
        return ResultUtil.genSuccessResult(forumPostService.getContentUpdate(lastRequestTime, areaCode));
    }

    /**
     * Passes the newidea component BasicParam through to the service together with the page query.
     */
    @ApiOperation(value = "4-10-24 个人主页 帖子列表", httpMethod = "GET")
    @GetMapping(value = "getHomePagePostList")
    public Json<com.zennerix.localnews.news.vo.PageWarper<ForumPostVo>> getHomePagePostList(HomePagePostParam param, com.zennerix.newidea.component.param.BasicParam basicParam) {
        return ResultUtil.genSuccessResult(postListService.getHomePagePostList(param, basicParam));
    }

    /**
     * From here on, responses use ResponseJson.ok, not ResultUtil's Json. Code that handles these
     * endpoints' replies must expect that envelope shape.
     */
    @ApiOperation(value = "4-10-25 用户今日是否发帖浮窗接口", notes ="用户今日是否发帖接口" , httpMethod = "GET", nickname = "devx")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
    })
    @GetMapping(value = "forumOkTodayForUser")
    public ResponseJson<ForumPostTodayDTO> forumOkTodayForUser(Long userId){
        return  ResponseJson.ok(forumPostGuideService.forumOkTodayForUser(userId));
    }

    /**
     * Returns the newidea component PageWarper, unlike the earlier post lists, which use the
     * localnews PageWarper.
     */
    @ApiOperation(value = "4-10-26 热门帖子内容榜", notes ="热门帖子内容榜" , httpMethod = "GET", nickname = "devx")
    @GetMapping(value = "public/getHotForums")
    public ResponseJson<PageWarper<HotForumPostVo>> getHotForums(HotForumsParam param,BasicParam basicParam){
        return  ResponseJson.ok( hotPostService.hotForumPost(param,basicParam));
    }

    /**
     * The Java method name differs from the route getHotForumShareInfo. Search by route when
     * tracing client calls.
     */
    @ApiOperation(value = "4-10-27 热门帖子分享基本信息", notes ="热门帖子分享基本信息" , httpMethod = "GET", nickname = "devx")
    @GetMapping(value = "getHotForumShareInfo")
    public ResponseJson<HotForumListShareDTO> hotForumsShareBaseInfo(HotForumListShareParam param){
        return  ResponseJson.ok( hotPostService.hotForumsShareBaseInfo(param));
    }

    @ApiOperation(value = "4-10-28 关注用户帖子列表", httpMethod = "GET", nickname = "dev.x")
    @GetMapping(value = "followUserForums")
    public ResponseJson<FollowUserForumPostVo> followUserForums(@Valid FollowUserForumsParam param, com.zennerix.newidea.component.param.BasicParam basicParam) {
        return ResponseJson.ok(postListService.getFollowedUserForumList(param, basicParam));
    }

    /**
     * All fifteen services arrive through this single constructor, which Spring uses for
     * injection. A new collaborator needs a field, a parameter and an assignment here.
     */
    public ForumController(ForumPostService forumPostService, ForumProperties forumProperties,
                           ForumTopicService forumTopicService, ForumService forumService,
                           ForumPostDetailService forumPostDetailService,
                           HotPostService hotPostService, PostListService postListService, PostLikeService postLikeService,
                           ForumPostGuideService forumPostGuideService, RecommendPostService recommendPostService,
                           PostReportService postReportService, PostShareService postShareService,
                           NewsCollectService newsCollectService, PostRecommendIntegrationService postRecommendIntegrationService,
                           PostCreateService postCreateService) {
        this.forumPostService = forumPostService;
        this.forumProperties = forumProperties;
        this.forumTopicService = forumTopicService;
        this.forumService = forumService;
        this.forumPostDetailService = forumPostDetailService;
        this.hotPostService = hotPostService;
        this.postListService = postListService;
        this.postLikeService = postLikeService;
        this.forumPostGuideService = forumPostGuideService;
        this.recommendPostService = recommendPostService;
        this.postReportService = postReportService;
        this.postShareService = postShareService;
        this.newsCollectService = newsCollectService;
        this.postRecommendIntegrationService = postRecommendIntegrationService;
        this.postCreateService = postCreateService;
    }
}

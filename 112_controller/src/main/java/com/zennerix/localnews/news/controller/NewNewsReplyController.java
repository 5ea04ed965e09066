/*
 * Exposes REST endpoints under /api for listing, posting, deleting, liking and viewing replies on
 * news, short videos and posts, plus an operator action endpoint. Every handler is a thin adapter:
 * it binds request data, fills in paging or sort defaults where needed, and delegates to
 * NewNewsReplyService, or to HotReplayService for the operator action. No state is kept between
 * calls beyond the two injected services. Responses are wrapped in three different ways, Json via
 * ResultUtil, Json.build and ResponseJson.ok, so clients of different endpoints see different
 * envelopes.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyListDTO;
import com.zennerix.localnews.news.model.dto.ReplyDTO;
import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.param.NewsReplyLikeParam;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.param.ReplyOperateParam;
import com.zennerix.localnews.news.model.param.UserReplyParam;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.service.HotReplayService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 对应的评论信息
 */
@Api(tags = "4-09 评论相关接口", description = "对应的评论信息[新]")
@RequestMapping(value = "/api")
@RestController
public class NewNewsReplyController {


    @Resource
    private NewNewsReplyService newNewsReplyService;
    /**
     * Used only by replyOperate.
     */
    @Resource
    private HotReplayService hotReplayService;


    /**
     * NewsReplyParam and BasicParam have no annotation, so Spring fills their properties from
     * matching query parameters.
     */
    @ApiOperation(value = "4-09-1 获取新闻、小视频、帖子的全部评论列表", notes = "根据业务id获取新闻或视频的全部评论列表", httpMethod = "GET")
    @RequestMapping(value = "news/newReply/list", method = {RequestMethod.GET})
    public Json<PageWarper<NewsReplyDTO>> listReply(NewsReplyParam newsReplyParam,
                                                    @RequestParam(value = "curPage", required = false) Integer curPage,
                                                    BasicParam basicParam) {
        // A missing curPage means the first page, so the service always receives a page number.
        if (curPage == null) {
            curPage = 1;
        }
        // The sort rule defaults to 1 only when the client sent none; an explicit value is passed
        // through unchanged.
        if (Objects.isNull(newsReplyParam.getSortRule())) {
            newsReplyParam.setSortRule((byte) 1);
        }
        // The page comes from the separate curPage parameter and overwrites any pageNum already
        // bound onto the param object.
        newsReplyParam.setPageNum(curPage);
        return ResultUtil.genSuccessResult(newNewsReplyService.queryReplyList(newsReplyParam, basicParam));
    }

    @ApiOperation(value = "4-09-2 用户在新闻、小视频、帖子发表点评", notes = "用户在新闻或视频发表点评，需要传字段标识类型", httpMethod = "POST")
    @RequestMapping(value = "news/newReply", method = {RequestMethod.POST})
    @Deprecated
    public Json<ReplyDTO> reply(NewsReplyAddParam newsReplyParam, BasicParam basicParam) {
        // Binds from form or query fields, not a JSON body; the service already returns a Json, so
        // no wrapping happens here.
        return newNewsReplyService.doReply(newsReplyParam, basicParam);
    }

    /**
     * The page parameter is named current here, unlike curPage in listReply.
     */
    @ApiOperation(value = "4-09-3 用户发表的评论列表", notes = "不包含已删除的评论，包括新闻和视频", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "current", value = "当前页数[传这个参数],为了兼容前置版本，不改动此字段"),
    })
    @RequestMapping(value = "news/newReply/myReply/list", method = RequestMethod.GET)
    public Json<PageWarper<MyReplysVO>> myReplys(UserReplyParam newsReplyParam,
                                                 @RequestParam(value = "current", required = false) Integer current,
                                                 BasicParam basicParam) {
        // Defaults to page 1 when absent, as in listReply.
        if (current == null) {
            current = 1;
        }
        newsReplyParam.setPageNum(current);
        return ResultUtil.genSuccessResult(newNewsReplyService.selectMyReplys(newsReplyParam, basicParam));
    }

    /**
     * Deletion is exposed over GET, so it can be triggered by a plain URL request.
     */
    @ApiOperation(value = "4-09-4 删除我的评论", httpMethod = "GET")
    @ApiImplicitParams({@ApiImplicitParam(name = "replyId", value = "回复id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = false),
    })
    @RequestMapping(value = "news/newReply/del", method = RequestMethod.GET)
    public Json<NewsReplyDTO> delMyReply(@RequestParam("replyId") Long replyId,
                                         @RequestParam("userId") Long userId,
                                         @RequestParam(value = "newsId", required = false) Long newsId) {
        // The constant (byte) 1 is always passed as the fourth argument; newsId may be null
        // because it is optional.
        return Json.build(newNewsReplyService.delMyReply(replyId, userId, newsId, (byte) 1));
    }

    /**
     * The parameter is bound from form or query fields, and the raw Json return type carries no
     * generic payload type.
     */
    @ApiOperation(value = "4-09-5 回复点赞", notes = "对留言进行点赞")
    @PostMapping("news/newReply/like")
    public Json likeReply(NewsReplyLikeParam param) {
        return Json.build(newNewsReplyService.doProduceNewsReplyLike(param));
    }

    /**
     * replyId and userId are required request parameters, and Spring rejects a request missing
     * either before the service is called.
     */
    @ApiOperation(value = "4-09-6 根据id获取评论详情", notes = "获取某条评论的详情，包括新闻标题,跳转地址,新闻图片")
    @ApiImplicitParams({@ApiImplicitParam(name = "replyId", value = "回复ID", required = true),
            @ApiImplicitParam(name = "type", value = "类型 1：新闻 2：视频 3:帖子", required = true),
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = false),
    })
    @GetMapping("news/newReply/detail")
    public Json<NewsReplyDetailDTO> getReplyDetail(@RequestParam("replyId") Long replyId,
                                                   @RequestParam("userId") Long userId,
                                                   @RequestParam(value = "newsId", required = false) Long newsId,
                                                   @RequestParam(value = "areaCode", required = false) String areaCode,
                                                   BasicParam param) {
        // areaCode and newsId may reach the service as null.
        return ResultUtil.genSuccessResult(newNewsReplyService.getNewsReplyDetailDTO(replyId, userId, newsId, areaCode, param));
    }

    /**
     * Same service call as the deprecated reply endpoint, but the parameter is read from a JSON
     * request body.
     */
    @ApiOperation(value = "4-09-7 用户在新闻、小视频、帖子发表点评", notes = "用户在新闻或视频发表点评，需要传字段标识类型", httpMethod = "POST")
    @RequestMapping(value = "news/reply/renew", method = {RequestMethod.POST})
    public Json<ReplyDTO> doReply(@RequestBody NewsReplyAddParam newsReplyParam, BasicParam basicParam) {
        // Returns the service's Json result as is, without ResultUtil wrapping.
        return newNewsReplyService.doReply(newsReplyParam, basicParam);
    }


    /**
     * Takes a JSON body and returns the Boolean from HotReplayService inside a ResponseJson
     * envelope.
     */
    @ApiOperation(value = "4-09-8 运营人员对帖子的操作接口", notes = "运营人员对帖子的操作接口", httpMethod = "POST", nickname = "replyOperate")
    @RequestMapping(value = "news/reply/operate", method = {RequestMethod.POST})
    public ResponseJson<Boolean> replyOperate(@RequestBody ReplyOperateParam param) {
        // ResponseJson.ok wraps whatever Boolean the service returns, so a false result still goes
        // out through ok.
        return ResponseJson.ok(hotReplayService.operateReply(param));
    }


    /**
     * Unlike listReply, this handler applies no page or sort defaults, so any null values bound
     * from the request reach the service unchanged.
     */
    @ApiOperation(value = "4-09-9 获取新闻、小视频、帖子的全部评论列表", notes = "根据业务id获取新闻或视频的全部评论列表", httpMethod = "GET")
    @RequestMapping(value = "news/reply/list", method = {RequestMethod.GET})
    public ResponseJson<NewsReplyListDTO> replyList(NewsReplyParam newsReplyParam,
                                                    BasicParam basicParam) {
        // The result is wrapped with ResponseJson.ok rather than ResultUtil, so this list endpoint
        // uses a different envelope from 4-09-1.
        return ResponseJson.ok(newNewsReplyService.replyList(newsReplyParam, basicParam));
    }
}

/*
 * Back-office management of news comments under api/admin/news/reply. It generates simulated
 * comments, pages comments for one news item or across all news, deletes comments, adds replies
 * posted as alias users, shows reply details and changes comment status. Three services are
 * injected: AdminNewsReplyService handles generation, listing, adding replies and status changes.
 * NewNewsReplyService handles deletion. NewsReplayIntegrationService builds reply details. Two
 * handlers check that a news id is present before calling a service. The rest forward their
 * parameters unchecked.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.comment.NewNewsReplyService;
import com.zennerix.localnews.news.comment.NewsReplayIntegrationService;
import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.param.ReplyStatusChangeParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 新闻评论管理
 */
@Api(tags = "1-35 [管理]新闻管理中评论管理", description = "新闻评论管理，包括新闻评论的模拟生成，添加，删除")
@RestController
@RequestMapping("api/admin/news/reply")
public class AdminNewsReplyController {

    /**
     * The three services are final and set only by the constructor, so each handler relies on all
     * three being supplied at startup.
     */
    private final AdminNewsReplyService adminNewsReplyService;
    private final NewNewsReplyService newNewsReplyService;
    private final NewsReplayIntegrationService newsReplayIntegrationService;

    @Autowired
    public AdminNewsReplyController(AdminNewsReplyService adminNewsReplyService, NewNewsReplyService newNewsReplyService, NewsReplayIntegrationService newsReplayIntegrationService) {
        this.adminNewsReplyService = adminNewsReplyService;
        this.newNewsReplyService = newNewsReplyService;
        this.newsReplayIntegrationService = newsReplayIntegrationService;
    }

    @ApiOperation("1-35-1 模拟评论生成")
    @PostMapping("/virtual")
    public Json generate(@RequestBody AdminNewsReplyOriginalParam adminNewsReplyOriginalParam) {
        // Generation needs a news id in the JSON body; without one, a failure result is returned
        // and the service is never called.
        if (adminNewsReplyOriginalParam.getNewsId() != null) {
            return adminNewsReplyService.doGenerateReply(adminNewsReplyOriginalParam);
        }
        return ResultUtil.genFailedResult("请输入新闻编号");
    }

    @ApiOperation("1-35-2 新闻下评论分页")
    @GetMapping("/list")
    public Json<PageWarper<AdminNewsReply>> queryPage(AdminNewsReplyParam adminNewsReplyParam) {
        // Results for one news item are wrapped as a success whatever the service returns.
        return ResultUtil.genSuccessResult(adminNewsReplyService.listNewsReply(adminNewsReplyParam));
    }

    @ApiOperation("1-35-3 评论删除")
    @PostMapping("/del")
    public Json del(@RequestParam Long replyId, @RequestParam Long newsId) {
        // Deletion runs only with a non-null newsId. Both ids go to NewNewsReplyService, not
        // AdminNewsReplyService.
        if (newsId != null) {
            newNewsReplyService.delReply(replyId, newsId);
            return ResultUtil.genSuccessResult();
        }
        return ResultUtil.genFailedResult("请输入新闻编号");
    }

    @ApiOperation("1-35-4 增加评论回复")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentReplyId", value = "上级评论id", required = true),
            @ApiImplicitParam(name = "replyContent", value = "评论内容", required = true),
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = true),
            @ApiImplicitParam(name = "virtualUserId", value = "马甲号用户id", required = true),
            @ApiImplicitParam(name = "virtualHeadImg", value = "马甲号用户头像", required = true),
            @ApiImplicitParam(name = "virtualNickName", value = "马甲号用户昵称", required = true),
            @ApiImplicitParam(name = "replyTime", value = "评论回复时间", required = true)
    })
    @PostMapping("/addCommentReply")
    public Json addCommentReply(AdminCommentReplyParam adminCommentReplyParam) {

        // The required flags on these parameters only document the API. The parameter object is
        // bound from form fields and passed on without checks, and the reply always reports
        // success unless the service throws.
        adminNewsReplyService.doAddCommentReply(adminCommentReplyParam);
        return ResultUtil.genSuccessMsg("添加评论成功");
    }

    @ApiOperation(value = "1-35-5 评论分页")
    @GetMapping("/allList")
    public Json<PageWarper<AdminReplyDTOAdmin>> queryAllList(AdminAllReplyParam adminAllReplyParam) {
        // Unlike the list endpoint, this pages comments across all news, using AdminAllReplyParam
        // filters.
        return ResultUtil.genSuccessResult(adminNewsReplyService.listAllNewsReply(adminAllReplyParam));
    }

    @ApiOperation("1-35-6 评论详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = true),
            @ApiImplicitParam(name = "replyId", value = "评论id", required = true)
    })
    @GetMapping("/getReplyDetail")
    public Json<AdminReplyDetailDTO> getReplyDetail(Long newsId, Long replyId) {
        // Both ids are passed unchecked to the integration service, whose result is wrapped as a
        // success.
        return ResultUtil.genSuccessResult(newsReplayIntegrationService.getReplyDetail(newsId, replyId));
    }

    @ApiOperation("'1-35-7 帖子评论状态管理")
    @PostMapping("statusChange")
    public ResponseJson statusChange(@RequestBody ReplyStatusChangeParam param) {
        // The status change reads a JSON body. Its outcome becomes the ResponseJson reply through
        // build, unlike the other handlers in this class, which return Json.
        return ResponseJson.build(adminNewsReplyService.statusChange(param));
    }
}

/*
 * Exposes admin endpoints under api/admin/news/reply for news comments: generating simulated
 * comments, paging one news item's comments or all comments, deleting a comment, adding a reply
 * under an existing comment, and reading one comment's detail. Each handler checks or passes on
 * its bound input and hands the work to the autowired AdminNewsReplyService. It then returns the
 * service's Json, or wraps the service value or a fixed message with ResultUtil. Only generate and
 * del check a field themselves; the other handlers pass request-bound objects straight to the
 * service.
 */
package com.zennerix.localnews.news.manage.controller.news;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.AdminReplyDTOAdmin;
import com.zennerix.localnews.news.model.dto.AdminReplyDetailDTO;
import com.zennerix.localnews.news.model.param.AdminAllReplyParam;
import com.zennerix.localnews.news.model.param.AdminCommentReplyParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminNewsReplyParam;
import com.zennerix.localnews.news.model.vo.AdminNewsReply;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.newidea.component.vo.PageWarper;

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

@Api(tags = "1-35 [管理]新闻管理中评论管理", description = "新闻评论管理，包括新闻评论的模拟生成，添加，删除")
@RestController
@RequestMapping("api/admin/news/reply")
public class AdminNewsReplyController {

    /**
     * Spring injects this by type. Every handler goes through it, and the controller keeps no
     * other state.
     */
    @Autowired
    private AdminNewsReplyService adminNewsReplyService;

    /**
     * 批量生成评论
     *
     * @param adminNewsReplyOriginalParam 批量生成对象
     */
    @ApiOperation("1-35-1 模拟评论生成")
    @PostMapping("/virtual")
    public Json generate(@RequestBody AdminNewsReplyOriginalParam adminNewsReplyOriginalParam) {
        // The body is read as JSON through @RequestBody. A missing newsId returns a failure result
        // asking for the news number, so the service never receives a generation request without a
        // target news item.
        if (adminNewsReplyOriginalParam.getNewsId() != null) {
            // The service builds the whole Json response here, while most other handlers wrap a
            // plain service value with ResultUtil.
            return adminNewsReplyService.doGenerateReply(adminNewsReplyOriginalParam);
        } else {
            return ResultUtil.genFailedResult("请输入新闻编号");
        }
    }

    @ApiOperation("1-35-2 新闻下评论分页")
    @GetMapping("/list")
    public Json<PageWarper<AdminNewsReply>> queryPage(AdminNewsReplyParam adminNewsReplyParam) {
        return ResultUtil.genSuccessResult(adminNewsReplyService.listNewsReply(adminNewsReplyParam));
    }

    /**
     * 删除评论
     */
    @ApiOperation("1-35-3 评论删除")
    @PostMapping("/del")
    public Json del(@RequestParam Long replyId, @RequestParam Long newsId) {
        // The delete is delegated only when newsId is non-null, and the success result carries no
        // data.
        if (newsId != null) {
            adminNewsReplyService.delReply(replyId, newsId);
            return ResultUtil.genSuccessResult();
        } else {
            return ResultUtil.genFailedResult("请输入新闻编号");
        }
    }

    /**
     * 新闻评论回复
     */
    @ApiOperation("1-35-4 增加评论回复")
    @ApiImplicitParams({
            // These entries only describe parameters in the Swagger docs. required=true here does
            // not make Spring reject a request; the named fields are bound from form or query
            // parameters into AdminCommentReplyParam.
            @ApiImplicitParam(name = "parentReplyId", value = "上级评论id", required = true),
            @ApiImplicitParam(name = "replyContent", value = "评论内容", required = true),
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = true),
            @ApiImplicitParam(name = "virtualUserId", value = "马甲号用户id", required = true),
            @ApiImplicitParam(name = "virtualHeadImg", value = "马甲号用户头像", required = true),
            @ApiImplicitParam(name = "virtualNickName", value = "马甲号用户昵称", required = true),
            @ApiImplicitParam(name = "replyTime", value = "评论回复时间", required = true),
    })
    @PostMapping("/addCommentReply")
    public Json addCommentReply(AdminCommentReplyParam adminCommentReplyParam) {
        // The success message is returned whenever the service call completes without throwing.
        // Any checking of the reply fields happens inside the service.
        adminNewsReplyService.doAddCommentReply(adminCommentReplyParam);
        return ResultUtil.genSuccessMsg("添加评论成功");
    }

    /**
     * 新闻全评论分页
     */
    @ApiOperation("1-35-5 评论分页")
    @GetMapping("/allList")
    public Json<PageWarper<AdminReplyDTOAdmin>> queryAllList(AdminAllReplyParam adminAllReplyParam) {
        // Same binding as queryPage, but the service pages across all news rather than one item,
        // returning AdminReplyDTOAdmin rows.
        return ResultUtil.genSuccessResult(adminNewsReplyService.listAllNewsReply(adminAllReplyParam));
    }

    /**
     * 新闻评论详情
     */
    @ApiOperation("1-35-6 评论详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newsId", value = "新闻id", required = true),
            @ApiImplicitParam(name = "replyId", value = "评论id", required = true),
    })
    @GetMapping("/getReplyDetail")
    public Json<AdminReplyDetailDTO> getReplyDetail(Long newsId, Long replyId) {
        // newsId and replyId are bound from plain request parameters and passed to the service in
        // that order.
        return ResultUtil.genSuccessResult(adminNewsReplyService.getReplyDetail(newsId, replyId));
    }

}

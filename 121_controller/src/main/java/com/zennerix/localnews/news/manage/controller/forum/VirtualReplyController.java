/*
 * Serves one read-only admin endpoint that pages through replies posted by virtual accounts,
 * handing the bound VirtualReplyListParam to VirtualReplyService.listByParam and wrapping the page
 * with ResponseJson.ok. Unlike the neighbouring admin controllers, it answers with ResponseJson
 * rather than ResultUtil and Json, and it receives its service through the constructor.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.news.model.dto.VirtualReplyDTO;
import com.zennerix.localnews.news.model.param.VirtualReplyListParam;
import com.zennerix.localnews.news.service.impl.VirtualReplyService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"1-54 [管理]马甲号评论相关接口"}, description = "马甲号评论相关接口")
@RestController
@RequestMapping("manage/news/virtualReply")
public class VirtualReplyController {

    // Final and set once by the constructor; as the only constructor, Spring uses it for
    // injection.
    private final VirtualReplyService virtualReplyService;

    @ApiOperation(value = "1-54-1 分页获取马甲号的所有评论列表", notes = "按照时间顺序排序，最先的在前面")
    @GetMapping("list")
    public ResponseJson<PageWarper<VirtualReplyDTO>> list(VirtualReplyListParam param) {
        return ResponseJson.ok(virtualReplyService.listByParam(param));
    }

    public VirtualReplyController(VirtualReplyService virtualReplyService) {
        this.virtualReplyService = virtualReplyService;
    }
}

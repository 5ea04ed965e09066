/*
 * Exposes one read-only management endpoint. It binds query parameters into a
 * VirtualReplyListParam, passes that object straight to VirtualReplyService.listByParam, and wraps
 * the paged result in ResponseJson.ok. The controller keeps no state beyond the injected service.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.localnews.news.model.dto.VirtualReplyDTO;
import com.zennerix.localnews.news.model.param.VirtualReplyListParam;
import com.zennerix.localnews.news.service.VirtualReplyService;
import com.zennerix.localnews.news.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("manage/news/virtualReply")
@Api(tags = {"9-05 [管理]马甲号评论相关接口"}, description = "马甲号评论相关接口")
public class VirtualReplyController {

    // Final and assigned only in the constructor, so Spring's constructor injection supplies it
    // once and it cannot be replaced afterward.
    private final VirtualReplyService virtualReplyService;

    public VirtualReplyController(VirtualReplyService virtualReplyService) {
        this.virtualReplyService = virtualReplyService;
    }

    @GetMapping("list")
    @ApiOperation(value = "9-05-1 分页获取马甲号的所有评论列表",
            notes = "按照时间顺序排序，最先的在前面"
    )
    public ResponseJson<PageWarper<VirtualReplyDTO>> list(VirtualReplyListParam param) {
        // Paging and ordering are left entirely to the service. No validation happens here, so the
        // param reaches listByParam exactly as Spring bound it from the request.
        return ResponseJson.ok(virtualReplyService.listByParam(param));
    }

}

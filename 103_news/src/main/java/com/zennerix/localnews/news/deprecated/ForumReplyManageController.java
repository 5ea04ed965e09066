/*
 * Handles one versioned POST request that adds forum-post replies in bulk. The validated
 * BatchAddReplyParam body goes whole to ForumReplyManageService.batchAddReply, and
 * ResponseJson.build wraps its result. The controller keeps no state of its own; the service
 * injected through the constructor does all the work.
 */
package com.zennerix.localnews.news.deprecated;

import com.zennerix.localnews.news.comment.ForumReplyManageService;
import com.zennerix.localnews.news.model.param.BatchAddReplyParam;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "4-15 帖子评论管理相关接口")
@RequestMapping("{version}/news/forumReply/manage")
@Deprecated
public class ForumReplyManageController {

    /**
     * Set only in the constructor, so concurrent requests share this service.
     */
    private final ForumReplyManageService forumReplyManageService;

    public ForumReplyManageController(ForumReplyManageService forumReplyManageService) {
        this.forumReplyManageService = forumReplyManageService;
    }

    @ApiOperation(value = "4-15-1 [v1]批量增加帖子的评论", notes = "每一条评论都会使用一个对应的马甲号进行添加")
    @PostMapping("batchAddReply")
    @ApiVersion(1)
    public ResponseJson batchAddReply(@RequestBody @Validated BatchAddReplyParam param) {
        // Spring validates the body first, so the service is called only with input that passed
        // its constraints.
        return ResponseJson.build(forumReplyManageService.batchAddReply(param));
    }

}

/*
 * Admin REST endpoint that lists the saved snapshots of a forum post. The post id is passed to
 * ForumPostSnapshotService, and the list it returns is wrapped in a success ResponseJson.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.service.ForumPostSnapshotService;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-02 [管理]运营后台帖子快照相关接口")
@RestController
@RequestMapping("manage/news/forumSnapshot")
public class AdminForumSnapshotController {

    /**
     * Final and set only by the constructor, so the controller cannot exist without the snapshot
     * service.
     */
    private final ForumPostSnapshotService forumPostSnapshotService;

    @ApiOperation("9-02-1 获取帖子的快照列表")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "newsId", value = "帖子id", required = true)
    )
    @GetMapping("listSnapshots")
    public ResponseJson<List<ForumSnapshotInfo>> listSnapshots(Long newsId) {
        // newsId is bound from the request parameter of the same name and passed on as is. The
        // service's list becomes the payload.
        return ResponseJson.ok(forumPostSnapshotService.listSnapshots(newsId));
    }

    public AdminForumSnapshotController(ForumPostSnapshotService forumPostSnapshotService) {
        this.forumPostSnapshotService = forumPostSnapshotService;
    }
}

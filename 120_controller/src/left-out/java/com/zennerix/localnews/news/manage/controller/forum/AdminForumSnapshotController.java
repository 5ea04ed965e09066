/*
 * Lists a forum post's snapshots for the operations back office by passing the request's newsId to
 * ForumPostSnapshotService and wrapping the returned list in ResponseJson.ok. The service is
 * injected through the constructor and held in a final field.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.news.model.param.ForumSnapshotInfo;
import com.zennerix.localnews.news.snapshot.ForumPostSnapshotService;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-55 运营后台帖子快照相关接口")
@RestController
@RequestMapping("manage/news/forumSnapshot")
public class AdminForumSnapshotController {

    private final ForumPostSnapshotService forumPostSnapshotService;

    @ApiOperation("1-55-1 获取帖子的快照列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "newsId", value = "帖子id", required = true),
    })
    @GetMapping("listSnapshots")
    public ResponseJson<List<ForumSnapshotInfo>> listSnapshots(Long newsId) {
        return ResponseJson.ok(forumPostSnapshotService.listSnapshots(newsId));
    }

    public AdminForumSnapshotController(ForumPostSnapshotService forumPostSnapshotService) {
        this.forumPostSnapshotService = forumPostSnapshotService;
    }
}

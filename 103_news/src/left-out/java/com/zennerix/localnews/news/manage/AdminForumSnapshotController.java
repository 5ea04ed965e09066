/*
 * Exposes one admin GET endpoint that returns the snapshot list for a single post. The post id
 * from the query goes straight to ForumPostSnapshotService.listSnapshots, and the result is
 * wrapped in an OK ResponseJson. The service is supplied through the constructor, and the
 * controller keeps no other state.
 */
package com.zennerix.localnews.news.manage;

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

@RestController
@Api(tags = "9-02 [管理]运营后台帖子快照相关接口")
@RequestMapping("manage/news/forumSnapshot")
public class AdminForumSnapshotController {

    private final ForumPostSnapshotService forumPostSnapshotService;

    public AdminForumSnapshotController(ForumPostSnapshotService forumPostSnapshotService) {
        this.forumPostSnapshotService = forumPostSnapshotService;
    }

    @GetMapping(value = {"listSnapshots"})
    @ApiOperation("9-02-1 获取帖子的快照列表")
    @ApiImplicitParams(@ApiImplicitParam(name = "newsId", value = "帖子id", required = true))
    public ResponseJson<List<ForumSnapshotInfo>> listSnapshots(Long newsId){
        // The service result is wrapped without inspection, so an empty list is still returned as
        // a normal OK response.
        return ResponseJson.ok(forumPostSnapshotService.listSnapshots(newsId));
    }

}

/*
 * Serves the local-circle tab under {version}/news/local/circle through four GET endpoints, each
 * forwarding its request object, or fields taken from it, to a single service call and wrapping
 * the result with ResponseJson.ok. The topic-square crumb block and its click report go through
 * LocalCircleService. The posting-page entry links go through PublishEntryService, and the
 * new-content check goes through ForumPostService. Per the API notes, reportCrumbsInfo is called
 * after the user clicks the block that getLocalCrumbsInfo returns, clearing its unread count.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.egg.common.param.BaseAreaCodeParam;
import com.zennerix.localnews.news.model.dto.IndexPlusDTO;
import com.zennerix.localnews.news.model.param.IndexPlusParam;
import com.zennerix.localnews.news.model.vo.LocalCrumbs;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.news.service.LocalCircleService;
import com.zennerix.localnews.news.service.PublishEntryService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-06 本地圈Tab相关接口")
@RestController
@RequestMapping("{version}/news/local/circle")
public class LocalCircleController extends BaseController {

    private final LocalCircleService localCircleService;
    
    private final PublishEntryService publishEntryService;
    private final ForumPostService forumPostService;

    @ApiOperation(value = "9-06-01 [v1]获取本地圈话题广场面包块", notes = "本地圈顶部的话题广场面包块配置")
    @ApiVersion(1)
    @GetMapping("getLocalCrumbsInfo")
    public ResponseJson<LocalCrumbs> getLocalCrumbsInfo(BaseAreaCodeParam param){

        // The userId is converted with toString(); a request without a userId passes null to
        // the service.
        return ResponseJson.ok(localCircleService.getLocalCrumbsInfo(param.getUserId() == null ? null : param.getUserId().toString(),param.getAreaCode()));
    }

    @ApiOperation(value = "9-06-02 [v1]上报点击面包块接口", notes = "点击话题广场后上报，清除已读数量")
    @GetMapping("reportCrumbsInfo")
    @ApiVersion(1)
    public ResponseJson<Boolean> reportCrumbsInfo(BaseAreaCodeParam param) {
        // Here the userId is passed in its own type rather than as a string, and the trailing 1 is
        // fixed for every call from this endpoint.
        return ResponseJson.ok(localCircleService.reportCrumbsInfo(param.getUserId(),param.getAreaCode(), 1));
    }

    @ApiOperation(value = "9-06-3 [v1]发帖入口相关的快捷链接配置", notes = "用户发帖页面显示的各种入口")
    @GetMapping("index")
    @ApiVersion(1)
    public ResponseJson<IndexPlusDTO> index(IndexPlusParam param) {
        // The whole IndexPlusParam is forwarded; which entry links appear is decided inside
        // publishEntryService.index.
        return ResponseJson.ok(publishEntryService.index(param));
    }

    @ApiOperation(value = "9-06-4 [v1]本地圈是否有内容更新", notes = "在本地圈tab显示小红点。" +
            "记录用户上次请求到现在是否有新的内容，客户端需要本地存储请求的时间戳")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "lastRequestTime", value = "当前客户端最后请求的时间", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true),
    })
    @GetMapping("haveContentUpdate")
    @ApiVersion(1)
    public ResponseJson<Boolean> haveContentUpdate(Date lastRequestTime, String areaCode) {
        // The client must store the time of its previous request and send it back as
        // lastRequestTime; the returned boolean tells whether newer content exists in areaCode,
        // which drives the tab's red dot.
        return ResponseJson.ok(forumPostService.getContentUpdate(lastRequestTime, areaCode));
    }

    public LocalCircleController(LocalCircleService localCircleService,
                                 PublishEntryService publishEntryService,
                                 ForumPostService forumPostService) {
        this.localCircleService = localCircleService;
        this.publishEntryService = publishEntryService;
        this.forumPostService = forumPostService;
    }
}

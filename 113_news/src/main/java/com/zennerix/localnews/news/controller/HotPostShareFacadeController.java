/*
 * Serves internal GET endpoints under facade/post/share/cash that read hot-post sharing earnings,
 * either for every user or for one user, by delegating straight to HotPostShareService.
 */
package com.zennerix.localnews.news.controller;

import com.zennerix.localnews.news.hotpost.HotPostShareService;
import com.zennerix.localnews.news.model.dto.hotpost.HotPostShareCashDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:热文章分享
 **/
@Api(tags = "4-100 [内部]热文帖子分享", description = "包括获取最新的奖励数据")
@RestController
@RequestMapping("facade/post/share/cash")
public class HotPostShareFacadeController {

    private final HotPostShareService hotPostShareService;

    /**
     * Spring injects the service through this sole constructor, so the final field is set before
     * any request is handled.
     */
    public HotPostShareFacadeController(HotPostShareService hotPostShareService) {
        this.hotPostShareService = hotPostShareService;
    }

    @ApiOperation(value = "4-100-1 获取用户所有的分享帖子收益", notes = "获取用户所有的分享帖子收益")
    @GetMapping("/getCashInfo")
    public ResponseEntity<List<HotPostShareCashDTO>> getCashInfo() {
        // ResponseEntity.ok always yields status 200, with whatever list the service returns as
        // the body.
        return ResponseEntity.ok(hotPostShareService.getCashInfo());
    }


    @ApiOperation(value = "4-100-2 获取某个用户分享帖子收益", notes = "获取某个用户分享帖子收益")
    @GetMapping("/getUserCashInfo")
    public ResponseEntity<HotPostShareCashDTO> getUserCashInfo(@RequestParam("userId") Long userId) {
        // userId is required, so Spring rejects a request without it before the service is
        // reached.
        return ResponseEntity.ok(hotPostShareService.getUserCashInfo(userId));
    }
}

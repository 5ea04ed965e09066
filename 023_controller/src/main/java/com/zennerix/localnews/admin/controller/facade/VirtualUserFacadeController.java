/*
 * Internal HTTP endpoints that expose VirtualUserService to other services, under the path
 * facade/manage/virutal/user as spelled. Each method makes one service call and wraps the result
 * in a 200 response, with no checks or conversion of its own. The existence check takes the user
 * id as a query parameter, while the random pick and the overview list take JSON bodies.
 */
package com.zennerix.localnews.admin.controller.facade;

import com.zennerix.localnews.admin.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.admin.service.base.VirtualUserService;
import com.zennerix.localnews.news.model.dto.VirtualUserOverviewDTO;
import com.zennerix.localnews.news.model.param.VirtualUserQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The manage service's vest (virtual user) facade that other parts call (VirtaulUserFacadeService).
 */
@Api(tags = "马甲号内部接口")
@RestController
@RequestMapping("facade/manage/virutal/user")
public class VirtualUserFacadeController {

    @Autowired
    private VirtualUserService virtualUserService;

    @ApiOperation("是否马甲号")
    @GetMapping("exists")
    public ResponseEntity<Boolean> exists(@RequestParam("userId") Long userId) {
        // Always answers 200; the Boolean body carries the result, so callers read the body rather
        // than the status.
        return ResponseEntity.ok(virtualUserService.exists(userId));
    }

    @ApiOperation("随机获取马甲号")
    @PostMapping("random")
    public ResponseEntity<List<VirtualUser>> getRandom(@RequestBody VirtualUserRandomQueryParam param) {
        // The count and filters for the random pick come from VirtualUserRandomQueryParam and are
        // applied by the service.
        return ResponseEntity.ok(virtualUserService.getRandom(param));
    }

    @ApiOperation("查询马甲号概览")
    @PostMapping("list")
    public ResponseEntity<List<VirtualUserOverviewDTO>> list(@RequestBody VirtualUserQueryParam param) {
        // The body is the service's overview list, returned unchanged.
        return ResponseEntity.ok(virtualUserService.list(param));
    }
}

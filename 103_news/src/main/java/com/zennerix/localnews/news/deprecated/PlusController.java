/*
 * Serves the quick-entry configuration for the publish entry through a versioned GET request.
 * Query parameters bind into IndexPlusParam, PublishEntryService.index turns them into an
 * IndexPlusDTO, and ResponseJson.ok wraps the result.
 */
package com.zennerix.localnews.news.deprecated;

import com.zennerix.localnews.news.model.dto.IndexPlusDTO;
import com.zennerix.localnews.news.model.param.IndexPlusParam;
import com.zennerix.localnews.news.service.PublishEntryService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "4-14 首页发帖入口（+号）接口", description = "首页加号入口相关的接口定义")
@RequestMapping("{version}/news/plus")
@Deprecated
public class PlusController {

    private final PublishEntryService publishEntryService;

    public PlusController(PublishEntryService publishEntryService) {
        this.publishEntryService = publishEntryService;
    }

    @ApiOperation("4-14-1 [v1]发帖入口相关的快捷入口配置")
    @GetMapping("index")
    @ApiVersion(1)
    public ResponseJson<IndexPlusDTO> index(IndexPlusParam param) {
        return ResponseJson.ok(publishEntryService.index(param));
    }
}

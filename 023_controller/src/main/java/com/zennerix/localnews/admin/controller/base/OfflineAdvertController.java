/*
 * Exposes a GET endpoint that runs the advertisement service's offline pass once, on demand, to
 * take down listed advert positions that have expired.
 */
package com.zennerix.localnews.admin.controller.base;

import com.zennerix.localnews.admin.service.base.AdvertisementService;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 执行一次下线任务
 */
@Api(tags = "1-63 [管理]执行一次广告位下线定时任务",description = "执行一次广告位下线定时任务")
@RestController
@RequestMapping("api/admin/offline")
public class OfflineAdvertController {

    @Autowired
    private AdvertisementService advertisementService;

    @ApiOperation("1-63-1 执行扫描上架的广告位是否过期，如果过期则进行下架")
    @GetMapping(value = "/advert")
    public ResponseJson<String> offlineAdvertPosition(){
        // The ok response is built only after this call returns, so any exception it throws
        // reaches the caller instead of an ok body.
        advertisementService.offlineAdvertPosition();
        return ResponseJson.ok().build();
    }
}

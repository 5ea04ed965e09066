/*
 * Serves VIP card configuration by card id under /facade/vipConfig. The id is passed as given to
 * the VIP service, and the returned DTO is wrapped in a 200 response.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.model.VipCardInfoDTO;
import com.zennerix.localnews.user.vip.UserVipService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.net.BindException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * vip配置信息相关
 **/
@Api(tags = "9-100 : VIP卡配置信息")
@RestController
@RequestMapping("/facade/vipConfig")
public class VipConfigFacadeController {

    private static final Logger log = LoggerFactory.getLogger(VipConfigFacadeController.class);
    @Autowired
    private UserVipService userVipService;

    /**
     * The endpoint is a GET with the card id as a required query parameter. A request without id
     * is rejected by Spring before the method runs.
     */
    @ApiOperation(value = "9-100-01 获取配置信息", notes = "根据vip卡id获取vip配置信息", httpMethod = "GET")
    @ApiImplicitParam(value = "VIP卡id", name = "id")
    @GetMapping("/info")
    public ResponseEntity<VipCardInfoDTO> selectUserFromCache(@RequestParam("id") String id) throws BindException {
        // The id stays a string and is passed as is. If the service returns null,
        // ResponseEntity.ok still produces a 200 with an empty body.
        return ResponseEntity.ok(userVipService.getVipCardInfo(id));
    }


}

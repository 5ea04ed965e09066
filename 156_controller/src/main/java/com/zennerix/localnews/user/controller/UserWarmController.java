/*
 * Accepts internal requests under facade/user/warm to update a user's warm value. The request body
 * is passed unchanged to the warm handler proxy, which does the actual processing.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.user.warmlevel.impl.WarmHandlerProxy;
import com.zennerix.newidea.component.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户模块
 */
@Api(tags = "9-103 [内部接口]用户温暖值相关接口")
@RequestMapping("facade/user/warm")
@RestController
public class UserWarmController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(UserWarmController.class);

    /**
     * The proxy is injected into this field and is the only collaborator the endpoint calls.
     */
    @Autowired
    private WarmHandlerProxy warmHandlerProxy;

    /**
     * 用户温暖值更新
     */
    @ApiOperation(value = "9-103-01 用户温暖值更新", notes = "用户温暖值更新")
    @PostMapping("/updateWarm")
    public ResponseEntity<Boolean> updateWarm(@RequestBody UserWarmActionParam param) {
        //温暖值处理
        warmHandlerProxy.handle(param);
        // The endpoint returns true whenever handle finishes without throwing. Nothing the handler
        // produces is inspected, so true does not confirm that the value changed.
        return ResponseEntity.ok(true);
    }
}

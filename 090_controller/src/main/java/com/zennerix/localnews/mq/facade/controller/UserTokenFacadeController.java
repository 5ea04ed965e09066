/*
 * Accepts a UserTokenParam as JSON on POST /facade/msg/user/token/add and forwards it to
 * UserTokenService.addToken without keeping anything itself.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;
import com.zennerix.localnews.msg.service.UserTokenService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "5-91 [内部]用户token内部接口", description = "用户推送相关的token上报")
@RestController
@RequestMapping("/facade/msg/user/token")
public class UserTokenFacadeController {

    /**
     * The field is final and constructor-injected, so the dependency is fixed for the controller's
     * lifetime.
     */
    private final UserTokenService userTokenService;

    @Autowired
    public UserTokenFacadeController(UserTokenService userTokenService) {
        this.userTokenService = userTokenService;
    }

    @ApiOperation(value = "5-91 新增用户token")
    @PostMapping("add")
    public void addToken(@RequestBody UserTokenParam param) {
        // The void handler answers with an empty success response when addToken returns. Any
        // failure reaches the caller only as a thrown exception.
        userTokenService.addToken(param);
    }
}

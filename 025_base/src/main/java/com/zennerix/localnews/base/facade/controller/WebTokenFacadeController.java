/*
 * Internal check of a web token under "facade/webToken/verify". The token is handed to
 * WebTokenService, and its WebTokenVerifyVO, described as carrying the openid when valid, is
 * returned as the body.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.base.service.webtoken.WebTokenService;
import com.zennerix.localnews.common.vo.WebTokenVerifyVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-106 [内部接口]获取Web Token接口")
@RequestMapping("facade/webToken")
@RestController
public class WebTokenFacadeController {

    private final WebTokenService webTokenService;

    public WebTokenFacadeController(WebTokenService webTokenService) {
        this.webTokenService = webTokenService;
    }

    @ApiOperation(value = "1-106-01 验证webToken是否有效,如有效返回openid",
        notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "token", value = "webToken", required = true),
    })
    @GetMapping("verify")
    public ResponseEntity<WebTokenVerifyVO> verifyWebToken(@RequestParam("token") String token){
        // ok() always gives status 200 whether the token is valid or not, so callers must read
        // validity from the body. A missing token parameter yields 400.
        return ResponseEntity.ok(webTokenService.verifyWebToken(token));
    }
}
